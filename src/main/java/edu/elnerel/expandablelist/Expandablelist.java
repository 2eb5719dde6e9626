/*
 * Shows a two-level list of departments and their entries, opens a separate screen for each tapped
 * entry, and keeps a copy of the topmost group's header pinned above the list while it scrolls.
 * onCreate wires the return button, the adapter, the child-click routing and the scroll listener,
 * and puts one header row inside a FrameLayout that serves as the floating indicator. The adapter
 * serves labels from two fixed arrays. onScroll reads which packed position sits at the list's top
 * edge and rebinds the indicator through the adapter's getGroupView when that group changes. It
 * then moves the indicator up with a negative top margin so the next group header seems to push it
 * away; indicatorGroupId and indicatorGroupHeight carry this state between scroll callbacks.
 */
package edu.elnerel.expandablelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.newstudent_3.R;

import edu.school.intro.DQ_dqzdh;
import edu.school.intro.DQ_dzxxgc;
import edu.school.intro.DQ_tdgd;
import edu.school.intro.DQ_txjs;
import edu.school.intro.DQxi;
import edu.school.intro.GDXi;
import edu.school.intro.GD_csgdjtcl;
import edu.school.intro.GD_qrtfyktgc;
import edu.school.intro.GD_yygl;
import edu.school.intro.GLXi;
import edu.school.intro.GL_kj;
import edu.school.intro.GL_tdjtyygl;
import edu.school.intro.GL_wl;
import edu.school.intro.JD_jdjc;
import edu.school.intro.JD_jdyth;
import edu.school.intro.JD_qcjcywx;
import edu.school.intro.JDxi;
import edu.school.intro.JXXi;
import edu.school.intro.JXXi_jxzzzdh;
import edu.school.intro.JXXi_mjzjyzz;
import edu.school.intro.JXXi_skjs;
import edu.school.intro.JXXi_tdcl;
import edu.school.intro.SWXi;
import edu.school.intro.SW_spswjs;
import edu.school.intro.SW_spyyyjc;
import edu.school.intro.SW_ypscjs;
import edu.school.intro.TMXi;
import edu.school.intro.TM_dlql;
import edu.school.intro.TM_gczj;
import edu.school.intro.TM_jzgc;
import edu.school.intro.TM_tdgc;
import edu.school.intro.XX_dm;
import edu.school.intro.XX_jw;
import edu.school.intro.XX_rj;
import edu.school.intro.XX_xh;
import edu.school.intro.XXxi;

public class Expandablelist extends Activity implements
		ExpandableListView.OnScrollListener {
	private static final String TAG = "iphone";
	private static final String PRE = "IphoneExpandableListActivity--";

	/**
	 * Overlay that holds one inflated header row as its child 0; onScroll rebinds that row's text
	 * and shows, hides or shifts the whole frame.
	 */
	private FrameLayout indicatorGroup;
	/**
	 * Group currently shown in the indicator; -1 means none has been bound yet, and onScroll stops
	 * early while it stays -1.
	 */
	private int indicatorGroupId = -1;
	/**
	 * Height of a real group row, measured only while a group row is at the top; it stays 0 until
	 * then, which keeps onScroll from binding or sizing the indicator.
	 */
	private int indicatorGroupHeight;
	private LayoutInflater mInflater;
	private ExpandableListView listView;
	private MyExpandableListAdapter mAdapter;
	private Button button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expand_main);
		button = (Button) findViewById(R.id.btu_xbzy_return);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Also used inside the adapter's getGroupView, so it has to be set before the list first
		// lays out its group rows.
		mInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = (ExpandableListView) findViewById(R.id.expandableListView);
		indicatorGroup = (FrameLayout) findViewById(R.id.topGroup);
		mAdapter = new MyExpandableListAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnChildClickListener(new OnChildClickListener() {
			// groupPosition picks one of the eight blocks below and childPosition picks the entry,
			// matching the order of the adapter's children arrays, so reordering either one means
			// editing both; for example group 1, child 3 starts JXXi_skjs. A position with no case
			// starts nothing.
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				if(groupPosition==0){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, GDXi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, GD_csgdjtcl.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, GD_yygl.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, GD_qrtfyktgc.class);
						startActivity(intent3);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==1){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, JXXi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, JXXi_tdcl.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, JXXi_jxzzzdh.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, JXXi_skjs.class);
						startActivity(intent3);
						break;
					case 4:
						Intent intent4 = new Intent(Expandablelist.this, JXXi_mjzjyzz.class);
						startActivity(intent4);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==2){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, JDxi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, JD_jdyth.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, JD_qcjcywx.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, JD_jdjc.class);
						startActivity(intent3);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==3){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, DQxi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, DQ_dqzdh.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, DQ_dzxxgc.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, DQ_txjs.class);
						startActivity(intent3);
						break;
					case 4:
						Intent intent4 = new Intent(Expandablelist.this, DQ_tdgd.class);
						startActivity(intent4);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==4){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, XXxi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, XX_xh.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, XX_jw.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, XX_rj.class);
						startActivity(intent3);
						break;
					case 4:
						Intent intent4 = new Intent(Expandablelist.this, XX_dm.class);
						startActivity(intent4);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==5){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, TMXi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, TM_jzgc.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, TM_dlql.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, TM_tdgc.class);
						startActivity(intent3);
						break;
					case 4:
						Intent intent4 = new Intent(Expandablelist.this, TM_gczj.class);
						startActivity(intent4);
						break;
					default:
						break;
					}
				
				}
				if(groupPosition==6){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, GLXi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, GL_kj.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, GL_tdjtyygl.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, GL_wl.class);
						startActivity(intent3);
						break;
					default:
						break;
					}
				}
				if(groupPosition==7){
					switch (childPosition) {
					case 0:
						Intent intent0 = new Intent(Expandablelist.this, SWXi.class);
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(Expandablelist.this, SW_spswjs.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(Expandablelist.this, SW_ypscjs.class);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(Expandablelist.this, SW_spyyyjc.class);
						startActivity(intent3);
						break;
					default:
						break;
					}
				}
				
				// Reports the click as not consumed; the activity for the entry has already been
				// started.
				return false;
			}
			
			
		});
		listView.setOnScrollListener(this);
		// Removes the default expand arrow, so group rows show only what expand_list_item holds.
		listView.setGroupIndicator(null);
		// attachToRoot true makes the inflated header child 0 of indicatorGroup; onScroll later
		// hands that child to getGroupView as convertView, so the same view is rebound instead of
		// a new one being built.
		mInflater.inflate(R.layout.expand_list_item, indicatorGroup, true);
	}

	/**
	 * Group i's entries are children[i]. Ids are the positions themselves, and hasStableIds can
	 * return true because the arrays never change.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		// children[i] contains the children (String[]) for groups[i].
		private String[] groups = { "城市轨道交通系", "铁道车辆与机械工程系",
				"铁道机车与机电装备系", "铁道供电与电气工程系", "铁道信号与信息工程系", "铁道工程与土木工程系",
				"铁道运输与财经管理系", "生物工程系" };
		private String[][] children = {
				{ "城市轨道交通系简介", "城市轨道交通车辆技术专业", "城市轨道交通运营管理专业",
						"供热通风与空调工程技术专业" },
				{ "铁道车辆与机械工程系简介", "铁道车辆专业", "机械制造与自动化专业", "数控技术专业",
						"模具设计与制造专业" },
				{ "铁道机车与机电装备系简介", "机电一体化技术专业", "汽车检测与维修技术专业",
						"铁道机车专业" },
				{ "铁道供电与电气工程系简介", "电气自动化专业", "电子信息工程专业", "通信技术专业",
						"铁道供电技术专业" },
				{ "铁道信号与信息工程系简介", "铁道通信信号专业", "计算机网络技术专业", "软件技术专业",
						"动漫设计与制作专业" },
				{ "铁道工程与土木工程系简介", "建筑工程技术专业", "道路与桥梁工程技术专业",
						"铁道工程技术专业", "工程造价专业" },
				{ "铁道运输与财经管理系简介", "会计专业", "铁道交通运营管理专业", "物流管理专业" },
				{ "生物工程系简介", "食品生物技术专业", "药品生产技术专业","食品营养与检测专业" } };

		public Object getChild(int groupPosition, int childPosition) {
			// Positions outside the arrays throw ArrayIndexOutOfBoundsException; the list only
			// asks within the counts reported below.
			return children[groupPosition][childPosition];
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return children[groupPosition].length;
		}

		/**
		 * Builds a fresh row 64 pixels high (raw pixels, not density-scaled) with a 36-pixel left
		 * indent, so child rows look indented under their group.
		 */
		public TextView getGenericView() {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 64);
			TextView textView = new TextView(Expandablelist.this);
			textView.setLayoutParams(lp);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setPadding(36, 0, 0, 0);
			textView.setTextColor(Color.BLACK);
			return textView;
		}

		/**
		 * convertView is ignored, so every child row is a newly created TextView.
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			textView.setText(getChild(groupPosition, childPosition).toString());
			return textView;
		}

		public Object getGroup(int groupPosition) {
			return groups[groupPosition];
		}

		public int getGroupCount() {
			return groups.length;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Reuses convertView when one is given. onScroll also calls this with the indicator's
		 * child and a null parent, only to rebind its text. Inflating with a null root drops the
		 * layout params of the layout's root element.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View v;
			if (convertView == null) {
				v = mInflater.inflate(R.layout.expand_list_item, null);
			} else {
				v = convertView;
			}
			TextView textView = (TextView) v.findViewById(R.id.textView);
			textView.setText(getGroup(groupPosition).toString());
			return v;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

	}

	/**
	 * Runs on every scroll step. It decides whether the indicator is shown, which group it
	 * displays and how much of it is visible.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		ExpandableListView listView = (ExpandableListView) view;
		// Flat position of the row under the list's top-left pixel; INVALID_POSITION when no row
		// covers that point, and then nothing is updated.
		int npos = view.pointToPosition(0, 0);
		if (npos == AbsListView.INVALID_POSITION) {
			return;
		}
		// Turns the flat position into a packed group/child position; the child part is -1 when
		// the row is a group header.
		long pos = listView.getExpandableListPosition(npos);
		int childPos = ExpandableListView.getPackedPositionChild(pos);
		int groupPos = ExpandableListView.getPackedPositionGroup(pos);
		// A group header at the very top is already visible, so the indicator hides and that
		// header's height is recorded. When a child row is at the top, the indicator shows
		// instead. Subtracting getFirstVisiblePosition turns the flat position into an index among
		// the list's on-screen child views.
		if (childPos == AbsListView.INVALID_POSITION) {
			View groupView = listView.getChildAt(npos
					- listView.getFirstVisiblePosition());
			indicatorGroupHeight = groupView.getHeight();
			indicatorGroup.setVisibility(View.GONE);
		} else {
			indicatorGroup.setVisibility(View.VISIBLE);
		}
		if (indicatorGroupHeight == 0) {
			return;
		}
		// The top row belongs to a different group than before, so the indicator's text is
		// rebound. Its click listener reads indicatorGroupId when tapped, so it collapses
		// whichever group is bound at that moment.
		if (groupPos != indicatorGroupId) {
			mAdapter.getGroupView(groupPos, listView.isGroupExpanded(groupPos),
					indicatorGroup.getChildAt(0), null);
			indicatorGroupId = groupPos;
			Log.e(TAG, PRE + "bind to new group,group position = " + groupPos);
			indicatorGroup.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listView.collapseGroup(indicatorGroupId);
				}
			});
		}
		if (indicatorGroupId == -1) {
			return;
		}
		// By default the whole indicator shows; it is shortened only when another group's row
		// reaches its bottom edge.
		int showHeight = indicatorGroupHeight;
		// Finds the row just under the indicator's bottom edge.
		int nEndPos = listView.pointToPosition(0, indicatorGroupHeight);
		if (nEndPos == AbsListView.INVALID_POSITION) {
			return;
		}
		long endPos = listView.getExpandableListPosition(nEndPos);
		int groupPosEnd = ExpandableListView.getPackedPositionGroup(endPos);
		// The row under the edge belongs to another group, so the indicator is cut at that row's
		// top. For example, with a height of 80 and that row's top at 30, showHeight becomes 30.
		if (groupPosEnd != indicatorGroupId) {
			View viewNext = listView.getChildAt(nEndPos
					- listView.getFirstVisiblePosition());
			showHeight = viewNext.getTop();
			Log.e(TAG, PRE
					+ "update the show part height of indicator group:"
					+ showHeight);
		}
		// Assumes the frame's parent gives it margin-capable layout params; any other type would
		// make this cast fail.
		MarginLayoutParams layoutParams = (MarginLayoutParams) indicatorGroup
				.getLayoutParams();
		// Continuing the example, the margin is -(80 - 30) = -50, which slides the indicator up so
		// only its bottom 30 pixels sit above the next header. When the same group fills the edge,
		// the margin returns to 0.
		layoutParams.topMargin = -(indicatorGroupHeight - showHeight);
		indicatorGroup.setLayoutParams(layoutParams);
	}

	/**
	 * Left empty; only onScroll is needed, but the listener interface requires this method.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
