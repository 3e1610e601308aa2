/*
 * Shows a brand name, a category icon and optional from-closet marks in two mirrored layouts, only
 * one of which is visible at a time. Both brand text views always hold the same text, so the brand
 * reads the same whichever layout shows. A long press flips the order when reversing is enabled.
 * updateState applies both the from-closet flag and the current order to the child views.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import ro.alvatra.androidlib.base.EBaseRelativeView;

public class ClosetTagView extends EBaseRelativeView
{
   
	private ImageView icon;	
	private TextView brandTextFirst;
	private TextView brandTextLast;
	private View brandFirstLayout;
	private View brandLastLayout;
	private ImageView fromClosetFirst;
	private ImageView fromClosetLast;
	private boolean fromCloset;
	private boolean orderLtr=true;
	private boolean enableOrderReverse;
	private String itemCategory;
	
	public int topMargin=-1;
	public int leftMargin=-1;
	
	
	@Override
	public int getLayoutInflationId() {

		return R.layout.closet_tag_view;
	}
	
	/**
	 * Children are looked up right after super(context). No visibility or gravity is applied here,
	 * so until setFromCloset or reverse runs, the views keep the state of the inflated layout.
	 */
	public ClosetTagView(Context context, boolean enableOrderReverse)
	{
		super(context);
		this.enableOrderReverse=enableOrderReverse;
		
		brandTextFirst=(TextView)findViewById(R.id.tagBrandFirst);
		brandTextLast=(TextView)findViewById(R.id.tagBrandLast);
		
		brandFirstLayout=findViewById(R.id.tagBrandFirstLayout);
		brandLastLayout=findViewById(R.id.tagBrandLastLayout);
		
		fromClosetFirst=(ImageView)findViewById(R.id.fromClosetFirst);
		fromClosetLast=(ImageView)findViewById(R.id.fromClosetLast);
		
		icon=(ImageView) findViewById(R.id.tagIcon);
		setOnLongClickListener(
				new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if (isEnableOrderReverse())
						reverse();
					// The long press is consumed even when reversing is disabled, so no other
					// long-click handling follows it.
					return true;
				}
			}
			);	
	
	}

		public void setBrand(String text)
		{
			brandTextFirst.setText(text);
			brandTextLast.setText(text);
		}
		
		public void setFromCloset(boolean value) {
			fromCloset=value;
			updateState();
		}

		public void setEnableOrderReverse(boolean enableOrderReverse) 
		{
			this.enableOrderReverse = enableOrderReverse;
		}
		
		public String getBrandText()
		{
			// Reads only the first text view; setBrand writes the same text to both.
			return brandTextFirst.getText().toString();
		}

		public boolean isEnableOrderReverse() {
			return enableOrderReverse;
		}

		
		public void reverse() 
		{
			orderLtr=!orderLtr;
			updateState();
		}

		/**
		 * Example: when orderLtr is true, the first brand layout shows and the icon moves to END;
		 * after reverse, the last layout shows and the icon moves to START. The icon's layout
		 * params are cast to FrameLayout params, so its parent in the layout must be a FrameLayout
		 * or the cast fails.
		 */
		private void updateState()
		{
			if (fromCloset)
			{
				fromClosetFirst.setVisibility(VISIBLE);
				fromClosetLast.setVisibility(VISIBLE);
			}
			else
			{
				fromClosetFirst.setVisibility(GONE);
				fromClosetLast.setVisibility(GONE);
			}
			
			
			if (orderLtr)
			{
				brandFirstLayout.setVisibility(View.VISIBLE);
				brandLastLayout.setVisibility(View.GONE);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
				params.gravity =Gravity.END;
				icon.setLayoutParams(params);
	
			}
			else
			{
				brandFirstLayout.setVisibility(View.GONE);
				brandLastLayout.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
				params.gravity =Gravity.START;
				icon.setLayoutParams(params);
	
			}
	
		}
			

		public boolean isOrderLtr() {
			return orderLtr;
		}

		public void setItemCategory(String itemCategory) {
			this.itemCategory = itemCategory;
			// The icon resource is chosen from the category by RCUtils.getClosetTagImageRes; the
			// category string itself is only kept in the field.
			icon.setImageResource(RCUtils.getClosetTagImageRes(getContext(), itemCategory));
		}
	}
