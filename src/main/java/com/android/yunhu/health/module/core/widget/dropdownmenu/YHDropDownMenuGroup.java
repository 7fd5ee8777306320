/*
 * Keeps menus in a list indexed by the order of add calls. show(i) hides every other menu before
 * showing menu i, so while all opening goes through show, at most one menu in the group is open.
 */
package com.android.yunhu.health.module.core.widget.dropdownmenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组互斥的下拉菜单，按加入的顺序编号：展开一个时先收起其余的。
 */
public class YHDropDownMenuGroup {

    private final List<YHDropDownMenu> menuItemList = new ArrayList<>();

    public List<YHDropDownMenu> getMenuItemList() {
        return menuItemList;
    }

    public void add(YHDropDownMenu menu) {
        menuItemList.add(menu);
    }

    /**
     * 展开第 index 个菜单；该位置还没有菜单（筛选数据未加载）时不做任何事
     */
    public void show(int index) {
        // Out-of-range indices are ignored, for example 2 when only two menus have been added, or
        // any negative index.
        if (index < 0 || index >= menuItemList.size()) {
            return;
        }
        for (int i = 0; i < menuItemList.size(); i++) {
            if (i != index) {
                menuItemList.get(i).hide();
            }
        }
        menuItemList.get(index).show();
    }

    public void hide(int index) {
        if (index < 0 || index >= menuItemList.size()) {
            return;
        }
        menuItemList.get(index).hide();
    }
}
