/*
 * RecyclerView adapter over a list of DummyItems. Each row is the platform's one-line list item
 * showing the item's content, and a tap passes the item bound to that row to the listener. The
 * list is kept by reference, so changes to it show only after this adapter is notified.
 */
package acr.browser.lightning;

import acr.browser.lightning.CategoryFragment.OnListFragmentInteractionListener;
import acr.browser.lightning.dummy.DummyContent.DummyItem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each {@link DummyItem}'s name and hands a tapped one to the
 * {@link OnListFragmentInteractionListener}.
 */
public class MyCategoryRecyclerViewAdapter extends RecyclerView.Adapter<MyCategoryRecyclerViewAdapter.ViewHolder> {

    private final List<DummyItem> mValues;
    private final OnListFragmentInteractionListener mListener;

    /**
     * listener may be null; taps are then ignored, as onBindViewHolder checks on every click.
     */
    public MyCategoryRecyclerViewAdapter(List<DummyItem> items, OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so the click reads whatever the holder is bound to when
        // tapped, since recycled holders are rebound to other positions.
        holder.mItem = mValues.get(position);
        holder.mContentView.setText(holder.mItem.content);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mContentView;
        public DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // text1 is the TextView inside android.R.layout.simple_list_item_1, the layout
            // inflated in onCreateViewHolder.
            mContentView = view.findViewById(android.R.id.text1);
        }
    }
}
