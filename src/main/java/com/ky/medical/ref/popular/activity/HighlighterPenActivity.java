/*
 * Runs a full-screen drawing surface: a HighlighterPenView created in code is the whole content
 * view. The options menu offers two actions, clearing the drawing and closing the screen.
 * onCreateOptionsMenu registers the item IDs, and onOptionsItemSelected switches on those same
 * IDs.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.activity.view.HighlighterPenView;

/**
 * 划词笔画笔的Activity窗口类，主要完成画笔的初始化以及OptionsMenu的控制
 *
 */
public class HighlighterPenActivity extends Activity
{
	/**
	 * 按钮组ID
	 */
	private final int MENU_GROUP_ID = 0;
	
	/**
	 * 菜单项ID,"设置画笔"
	 */
	private final int MENUITEM_ID_SET = 2;
	
	/**
	 * 菜单项的顺序,"设置画笔"
	 */
	private final int MENUITEM_ORDER_SET = MENUITEM_ID_SET -1;

    /**
     * 菜单项ID,"清除画布"
     */
    private final int MENUITEM_ID_CLEAR = 3;
    
    /**
     * 菜单项的顺序,"清除画布"
     */
    private final int MENUITEM_ORDER_CLEAR = MENUITEM_ID_CLEAR -1;

    /**
     * 菜单项ID,"关闭画笔"
     */
    private final int MENUITEM_ID_CLOSE = 4;
    
    /**
     * 菜单项的顺序,"关闭画笔"
     */
    private final int MENUITEM_ORDER_CLOSE = MENUITEM_ID_CLOSE -1;
	
	/**
	 * 画笔视图
	 */
	private HighlighterPenView penView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // The view is built directly with this activity as its context, with no layout resource.
        penView = new HighlighterPenView(this);
        
        setContentView(penView);
    }
	
	@Override  
    public boolean onCreateOptionsMenu(Menu menu)  
    {  
        // Each order value is its ID minus one, so clear (order 2) is listed before close (order
        // 3).
        menu.add(MENU_GROUP_ID, MENUITEM_ID_CLEAR, MENUITEM_ORDER_CLEAR, R.string.clear_highlighter_pen);
        menu.add(MENU_GROUP_ID, MENUITEM_ID_CLOSE, MENUITEM_ORDER_CLOSE, R.string.close_highlighter_pen);
        
        return super.onCreateOptionsMenu(menu);  
    }
    
    public boolean onOptionsItemSelected(MenuItem item)  
    {  
        // The case labels must match the IDs passed to menu.add. Any other item falls to default
        // and is left to the superclass.
        switch(item.getItemId())  
        {
            // 清除画布
            case MENUITEM_ID_CLEAR:
                penView.clearCanvasView();
                break;
                
            // 关闭画笔 
            case MENUITEM_ID_CLOSE:
                this.finish();
                break;
        	
            default:
                break;
        }
        
        return super.onOptionsItemSelected(item);  
    }  
}
