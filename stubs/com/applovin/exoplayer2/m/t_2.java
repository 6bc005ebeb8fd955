// Stand-in for AppLovin's bundled player type t_2: a Task continuation that hands on the task's result.
package com.applovin.exoplayer2.m;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class t_2 implements Continuation {

    public static final t_2 u_2 = new t_2();

    @Override
    public Object then(Task task) {
        return task.getResult();
    }
}
