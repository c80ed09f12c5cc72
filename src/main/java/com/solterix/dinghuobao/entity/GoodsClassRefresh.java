/*
 * Carries a single isFruit flag, which is false until setFruit changes it.
 */
package com.solterix.dinghuobao.entity;

public class GoodsClassRefresh {
    public boolean isFruit() {
        return isFruit;
    }

    public void setFruit(boolean fruit) {
        isFruit = fruit;
    }

    private boolean isFruit;
}
