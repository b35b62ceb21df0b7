/*
 * Stores one callback and a position. doSomething forwards a MainActivity and the value given to
 * it, so registerCallback must run first. The stored position is never passed on.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Activity.MainActivity;

public class NotifyCallBack {

    public MyCallbackClass myCallbackClass;
    public int position;

    public void registerCallback(MyCallbackClass myCallbackClass, int position) {
        this.myCallbackClass = myCallbackClass;
        this.position=position;
    }

    public interface MyCallbackClass {
        void callbackReturn(MainActivity main, int position);
    }

    public void doSomething(int value,MainActivity main) {

        myCallbackClass.callbackReturn(main,value);
    }
}
