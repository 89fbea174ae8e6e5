// Stand-in for the AlertView library's click callback: written from this app's calls.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position counts destructive buttons first, then the others, from 0; the cancel button gives -1. */
    void onItemClick(Object o, int position);
}
