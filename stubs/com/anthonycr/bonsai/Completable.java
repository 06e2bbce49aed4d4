/*
 * Stand-in for the Bonsai library's Completable, which no registry here serves: only the members
 * that this app calls. A Completable does its work when subscribed, on its Scheduler if it has one.
 */
package com.anthonycr.bonsai;

public class Completable {
    private final Runnable mWork;
    private final Scheduler mScheduler;

    private Completable(Runnable work, Scheduler scheduler) {
        mWork = work;
        mScheduler = scheduler;
    }

    public static Completable create(Runnable work) {
        return new Completable(work, null);
    }

    public Completable subscribeOn(Scheduler scheduler) {
        return new Completable(mWork, scheduler);
    }

    public void subscribe() {
        if (mScheduler == null) {
            mWork.run();
        } else {
            mScheduler.execute(mWork);
        }
    }
}
