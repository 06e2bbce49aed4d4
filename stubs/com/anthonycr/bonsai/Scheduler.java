/*
 * Stand-in for the Bonsai library's Scheduler, which no registry here serves: runs work somewhere.
 */
package com.anthonycr.bonsai;

public interface Scheduler {
    void execute(Runnable work);
}
