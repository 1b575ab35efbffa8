/*
 * Implementers learn only changes in visibility; neither callback carries any data.
 */
package com.bp.callback;

/** Show and dismiss callbacks of the rate popup (PopMark). */
public interface PopMarkListener {
    void onPopDismiss();

    void onPopShow();
}
