// Stand-in for com.petterp.floatingx.listener.control.IFxScopeControl (FloatingX): controls a floating view shown
// in one activity.
package com.petterp.floatingx.listener.control;

public interface IFxScopeControl {
    void show();

    void hide();

    void cancel();

    boolean isShow();
}
