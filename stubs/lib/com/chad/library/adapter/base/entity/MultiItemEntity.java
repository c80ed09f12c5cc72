// Stand-in for BRVAH 2.x MultiItemEntity (library not reachable here): only the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
