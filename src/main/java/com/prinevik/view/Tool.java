/*
 * Toolbox menu screen. onCreate asks a SignInController built on the application context to run
 * syncLocationAndNotices, then builds nine menu entries, each a map of "ItemImage" and "ItemText",
 * and shows them through a PagedGridAdapter. The entry at position i uses menuIcons[i], so the
 * icon array and the list order must stay aligned. Clicks on the grid go to ToolItemClickListener,
 * which receives this activity.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.GridView;

import com.prinevik.config.PagedGridAdapter;
import com.prinevik.config.SignInController;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 工具箱系统页面控制器类
public class Tool extends NetworkAvailable {
    private GridView menuGrid;          // 菜单网格
    private PagedGridAdapter menuAdapter;  // 菜单适配器
    private SignInController controller;         // 页面初始化时使用的控制器
    private ArrayList menuItems;     // 用于存放页面初始化时的菜单项信息
    /**
     * Icons are listed in menu order; entry i takes menuIcons[i], and the grid needs all nine.
     */
    public Integer[] menuIcons = {R.drawable.tool_icon1,R.drawable.tool_icon2,R.drawable.tool_icon3,R.drawable.tool_icon4,R.drawable.tool_icon5,R.drawable.tool_icon6,R.drawable.tool_icon7,R.drawable.tool_icon8,R.drawable.tool_icon9};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_tool);
        // 加载控件
        menuGrid = (GridView)findViewById(R.id.gridView);
        menuItems = new ArrayList();
        // 获取页面初始化时的信息
        if (controller == null) {
            controller = new SignInController(this.getApplicationContext());
        }
        controller.syncLocationAndNotices();
        // 向菜单列表中添加菜单项信息
        Map item1 = new HashMap();
        // The order in which entries are added fixes each entry's grid position, which is the
        // position a click reports.
        item1.put("ItemImage", menuIcons[0]);
        item1.put("ItemText", "日报管理");
        menuItems.add(item1);
        Map item2 = new HashMap();
        item2.put("ItemImage", menuIcons[1]);
        item2.put("ItemText", "销售上报");
        menuItems.add(item2);
        Map item3 = new HashMap();
        item3.put("ItemImage", menuIcons[2]);
        item3.put("ItemText", "商业信息");
        menuItems.add(item3);
        Map item4 = new HashMap();
        item4.put("ItemImage", menuIcons[3]);
        item4.put("ItemText", "费用管理");
        menuItems.add(item4);
        Map item5 = new HashMap();
        item5.put("ItemImage", menuIcons[4]);
        item5.put("ItemText", "待传图片");
        menuItems.add(item5);
        Map item6 = new HashMap();
        item6.put("ItemImage", menuIcons[5]);
        item6.put("ItemText", "拜访信息");
        menuItems.add(item6);
        Map item7 = new HashMap();
        item7.put("ItemImage", menuIcons[6]);
        item7.put("ItemText", "出差管理");
        menuItems.add(item7);
        Map item8 = new HashMap();
        item8.put("ItemImage", menuIcons[7]);
        item8.put("ItemText", "请假管理");
        menuItems.add(item8);
        Map item9 = new HashMap();
        item9.put("ItemImage", menuIcons[8]);
        item9.put("ItemText", "设置");
        menuItems.add(item9);
        // 初始化适配器
        menuAdapter = new PagedGridAdapter(this,menuItems);
        menuGrid.setAdapter(menuAdapter);
        // 网格选项点击事件监听
        menuGrid.setOnItemClickListener(new ToolItemClickListener(Tool.this));
    }


}
