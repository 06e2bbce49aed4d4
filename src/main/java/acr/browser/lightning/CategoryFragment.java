/*
 * Builds a list or grid of stories or chapters from the local database and passes the hosting
 * activity's listener to the adapter that shows them. The arguments choose the content: with no
 * arguments it loads the chapters of the story flagged start = 1; with a categoryId it loads that
 * category's stories; with a storyId it loads that story's chapters. Queries run once in
 * onCreateView over a short-lived connection. The results are then sorted by name, wrapped as
 * DummyItems and handed to MyCategoryRecyclerViewAdapter with the listener captured in onAttach.
 */
package acr.browser.lightning;

import acr.browser.lightning.dummy.DummyContent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class CategoryFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One column unless the arguments say otherwise. A value of 1 or less gives a vertical list,
     * and a larger value gives a grid with that many columns.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    List<Chapter> chapterList;
    List<Story> storyList;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CategoryFragment() {
    }

    /**
     * Only the column count goes into the arguments, so the arguments are non-null but have no
     * categoryId, and onCreateView falls into the category 1 branch.
     */
    @SuppressWarnings("unused")
    public static CategoryFragment newInstance(int columnCount) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // If the inflated root is not a RecyclerView, nothing is queried and the view is
            // returned as inflated.
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            ArrayList<DummyContent.DummyItem> itemList = new ArrayList<>();
            Bundle args = getArguments();
            int categoryId = -1;
            if (args == null) {
                categoryId = -1;
            } else {
                // Example: null arguments give -1, which shows the start story's chapters.
                // Arguments without the key give 1. A stored 5 gives 5.
                categoryId = args.getInt("categoryId", 1);
            }
            int storyId = -1;
            if (args == null) {
                storyId = -1;
            } else {
                // storyId is only consulted when categoryId is not -1, and a missing key leaves it
                // at -1.
                storyId = args.getInt("storyId", -1);
            }
            DbHelper dbHelper = new DbHelper(getContext());
            // Each view creation opens its own connection source over a new DbHelper, and the
            // finally block closes it once the queries have filled the lists.
            ConnectionSource connectionSource = new AndroidConnectionSource(dbHelper);
            try {
                Dao<Story, String> storyDao = DaoManager.createDao(connectionSource, Story.class);
                Dao<Chapter, String> chapterDao = DaoManager.createDao(connectionSource, Chapter.class);
                BrowserApp app = (BrowserApp) getActivity().getApplication();
                if (categoryId != -1) {
                    if (storyId != -1) {
                        chapterList = chapterDao.query(chapterDao.queryBuilder().where().eq("story_id", storyId).prepare());
                        // The loaded chapters are also stored on the application object, in each
                        // branch that loads chapters.
                        app.setChapterList(chapterList);
                    } else {
                        storyList = storyDao.query(storyDao.queryBuilder().where().eq("category_id", categoryId).prepare());
                        // When a category holds exactly one story, that story's chapters are shown
                        // directly instead of a one-row story list, and storyList still keeps the
                        // story.
                        if (storyList != null && storyList.size() == 1) {
                            chapterList = chapterDao.query(chapterDao.queryBuilder().where().eq("story_id", storyList.get(0).id).prepare());
                            app.setChapterList(chapterList);
                        }
                    }
                } else {
                    storyList = storyDao.queryForAll();
                    // At least one story with start equal to 1 must exist, and the first one
                    // returned supplies the story id.
                    chapterList = chapterDao.queryForEq("story_id", storyDao.queryForEq("start", 1).get(0).id);
                    app.setChapterList(chapterList);
                }
            } catch (SQLException e) {
                // A query failure is only logged, and the item building below still runs.
                e.printStackTrace();
            } finally {
                if (connectionSource != null) {
                    try {
                        connectionSource.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // These branches mirror the query branches above, so the rows built here match
            // whichever list was loaded.
            if (categoryId != -1) {
                if (storyId != -1) {
                    // Rows sort by collation of their names, not by id or insertion order.
                    Collections.sort(chapterList);
                    for (Chapter chapter : chapterList) {
                        DummyContent.DummyItem item = new DummyContent.DummyItem(chapter.id.toString(), chapter.name, chapter.url, chapter.storyId);
                        itemList.add(item);
                    }
                } else if (storyList != null && storyList.size() == 1) {
                    Collections.sort(chapterList);
                    for (Chapter chapter : chapterList) {
                        DummyContent.DummyItem item = new DummyContent.DummyItem(chapter.id.toString(), chapter.name, chapter.url, chapter.storyId);
                        itemList.add(item);
                    }
                } else {
                    Collections.sort(storyList);
                    for (Story story : storyList) {
                        // Story rows carry the category id in the last slot, where chapter rows
                        // carry their story id.
                        DummyContent.DummyItem item = new DummyContent.DummyItem(story.id.toString(), story.name, story.url, categoryId);
                        itemList.add(item);
                    }
                }
            } else {
                Collections.sort(chapterList);
                for (Chapter chapter : chapterList) {
                    DummyContent.DummyItem item = new DummyContent.DummyItem(chapter.id.toString(), chapter.name, chapter.url, chapter.storyId);
                    itemList.add(item);
                }
            }
            // mListener was set in onAttach, which runs before onCreateView, and it becomes null
            // again after onDetach.
            recyclerView.setAdapter(new MyCategoryRecyclerViewAdapter(itemList, mListener));
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it was detached from.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
