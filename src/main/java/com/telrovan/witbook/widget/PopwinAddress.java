/*
 * Shows a popup where the user picks a nested address from data read through DbAddress, with one
 * scrolling column per level and at most four columns. buildContent lays out a summary bar and the
 * columns, then pre-selects either a default chain or the chain named by the initial address.
 * After that, a row tap, or a scroll that comes to rest, goes to selectItem. selectItem records
 * the pick in selectedViews and cascades through scrollToItem and expandNext, filling each
 * following column with the children of the current pick. updateSelectedText turns selectedViews
 * into the summary, the confirm button hands an AddressEntity to the callback, and the activity
 * window stays dimmed until the popup is dismissed.
 */
package com.telrovan.witbook.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrovan.witbook.data.model.AddressEntity;

import java.util.ArrayList;
import java.util.List;

public class PopwinAddress {//省-市-县-乡
	Activity activity;
	int backgroundColor=Color.parseColor("#115566");
	IgetAddressEntity callback;
	LinearLayout columnLayout;	
	LinearLayout.LayoutParams itemParams;
	TextView selectedTextView,selectedCodeView,confirmButton;
	/**
	 * Current pick of each column, index 0 for the first column. A null entry means no pick at
	 * that level, and every reader also skips entries whose tag string has fewer than two
	 * characters.
	 */
	TextView[] selectedViews=new TextView[4];
	ScrollView[] columnViews=new ScrollView[4];
	/**
	 * One background per possible column, so levelCount must not exceed these four entries.
	 */
	int[] columnColors = new int[]{
			   Color.parseColor("#222222"), 
			   Color.parseColor("#444444"), 
			   Color.parseColor("#666666"), 
			   Color.parseColor("#888888") };
	/**
	 * Inner vertical layouts of the columns from left to right. A column's position here is its
	 * level and its index into selectedViews.
	 */
	List<LinearLayout> columnLayouts= new ArrayList<LinearLayout>();
	WindowManager.LayoutParams windowParams;
	/**
	 * unit is the base size in pixels: every row is 4 units tall, the popup is 35 units tall and
	 * the text sizes are 1.7 and 1.5 units. levelCount is the number of columns, and rootCode is
	 * the parent code whose children fill the first column.
	 */
	int unit,smallTextSize,largeTextSize,levelCount,rootCode;
	PopupWindow popup;
	String initialAddress;//如“江西-南昌”
	/**
	 * Returns false so the ScrollView still scrolls. 800 ms after the finger lifts, it clicks the
	 * row lying under the selection band, so a column that stops moving still selects the entry it
	 * shows.
	 */
	View.OnTouchListener scrollTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_UP:
                	final ScrollView scrollView=(ScrollView)v; 
                	Handler handler = new Handler(); 
                	Runnable r = new Runnable() {
        	            public void run() {
        	            	// Rows are 4 units tall and every column starts with four blank rows,
        	            	// so the band row is 3.5 rows below the scroll position, rounded down.
        	            	// With unit 10 and scrollY 80: 80/40+3.5 = 5.5 gives child 5, the
        	            	// second entry.
        	            	int itemIndex=(int)((float)scrollView.getScrollY()/(float)(unit*4)+3.5d);
        	            	Log.w("litop",itemIndex+"YTOP="+scrollView.getScrollY());
		        	        LinearLayout mainLayout=(LinearLayout)scrollView.getChildAt(0);
		        	        // A position past the last row clicks nothing.
		        	        if(mainLayout.getChildCount()>itemIndex){
	        	        		View rowItem=mainLayout.getChildAt(itemIndex);
	        	        		// This goes through itemClickListener, so a scroll ends in the
	        	        		// same selectItem path as a tap.
	        	        		rowItem.performClick();//选中停在选择框内的行
		        	        }
        	            }
        	        };
        	        handler.postDelayed(r, 800); 	            	
                    break;
            }
            return false;
        }
    };
    View.OnClickListener itemClickListener =(view) -> {
    	selectItem(view);
    };
	/**
	 * Builds and shows the popup at once. level must be at most four. The window alpha drops to
	 * 0.6 here and returns to 1 on dismiss.
	 */
	public PopwinAddress(int unit, int level,int rootCode,String address,View parentView,Activity activity,IgetAddressEntity callBack){
		this.activity=activity;
		// The same params object is reused by the dismiss listener to put alpha back to 1.
		windowParams= activity.getWindow().getAttributes();
		windowParams.alpha=0.6f;
		activity.getWindow().setAttributes(windowParams);
		this.callback=callBack;
		this.rootCode=rootCode;
		this.levelCount=level;
		// An address containing this word counts as no address, so buildContent takes the default
		// path.
		if(address.contains("选择"))
			this.initialAddress="";
		else
			this.initialAddress=address;
		this.activity = activity;
		this.unit=unit;
		largeTextSize=(int)(1.7d*unit);
		smallTextSize=(int)(1.5d*unit);				
		itemParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		popup = new PopupWindow(this.activity);
	    // buildContent reads unit, levelCount, rootCode and initialAddress, so it must run after
	    // they are set.
	    popup.setContentView(buildContent());
	    popup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
	    // Of the 35 units, 5 go to the summary bar and the rest to the columns.
	    popup.setHeight(unit*7*5);// 设置视图显示的高度
	    popup.setFocusable(true); // 设置弹出窗口可获得焦点
	    ColorDrawable dw = new ColorDrawable(backgroundColor); //设置窗口背景色
	    popup.setBackgroundDrawable(dw);
	    popup.showAtLocation(parentView, Gravity.BOTTOM, 0,0);	
	    popup.setOnDismissListener(new PopupWindow.OnDismissListener(){
	    	@Override
			  public void onDismiss() {
	    		windowParams.alpha = 1f; 
	    		activity.getWindow().setAttributes(windowParams);
			 }	    	
		});
	}
	/**
	 * Finds the tapped row's column and clears that column's pick and every later pick. It then
	 * records the row and cascades: scrollToItem scrolls the pick into the band and expandNext
	 * fills the next column, whose first entry becomes the next pick, until no column is returned.
	 * If the row's column is not found, index 0 is used.
	 */
	private void  selectItem(View view){
		LinearLayout columnLayout = (LinearLayout)view.getParent();
		int clickedColumnIdx=0;
		 for(int i=0,count=columnLayouts.size();i<count;i++){
			 if(columnLayouts.get(i).equals(columnLayout)){
				 clickedColumnIdx=i;
				 // Clearing the later levels keeps a pick from an earlier path out of the deeper
				 // columns.
				 for(int index=i;index<count;index++){//从当前列起清空已选项
					 selectedViews[index]=null;
				 }
				 break;
			 }
		 }
		 TextView clickedTextView=(TextView)view;//this.selectedViews为用户要选择的对象
		 selectedViews[clickedColumnIdx]=clickedTextView;
		 TextView selectedView=clickedTextView;
		 while(true){//循环滚动并铺开子列
			 LinearLayout nextColumn=scrollToItem(selectedView);
			 if(nextColumn!=null){
				 clickedColumnIdx++;//下一列
				 // Child 4 is the first real entry, after the four blank rows added by fillColumn.
				 selectedView=(TextView)nextColumn.getChildAt(4);
				 selectedViews[clickedColumnIdx]=selectedView;//this.selectedViews为用户要选择的对象
			 }
			 else
				 break;
		 }
		 updateSelectedText();	
	}
	/**
	 * Empties the given column and every column after it. It then adds four blank rows, one row
	 * per address and three blank rows, so entry k sits at child k+4. selectedIdx goes to
	 * scrollColumnTo: 1 puts the first entry under the band, and selectIdx+1 puts entry selectIdx
	 * there.
	 */
	void fillColumn(LinearLayout columnLayout,List<AddressEntity> addresses,int selectedIdx){
		boolean enable=false;//从当前列起清空
		for(int i=0,count=columnLayouts.size();i<count;i++){
			if(columnLayout.equals(columnLayouts.get(i)))
				enable=true;	
			if(enable && columnLayouts.get(i)!=null)
				columnLayouts.get(i).removeAllViews();
		}		
		// For three addresses count is 10: children 0-3 are blank, 4-6 hold addresses 0-2, and 7-9
		// are blank. An empty list gives seven blank rows.
		for(int i=0,count=addresses.size()+7;i<count;i++){
			AddressEntity address=null;
			if(i<4||i>addresses.size()+3) {
            	address=null;
            }else
            	address=addresses.get(i-4);
            addItemView(columnLayout,address);
		}
		// The parent is the column's ScrollView, created in buildContent.
		ScrollView columnpView=(ScrollView)columnLayout.getParent();
		scrollColumnTo(selectedIdx,columnpView);
	}
	/**
	 * Each row is 4 units tall and carries the entity's code as an Integer tag. A null entity
	 * gives a blank row with tag 0, whose one-character string the tag readers treat as no pick.
	 */
	void addItemView(LinearLayout columnLayout,AddressEntity address){
		String output_txt;
        int output_value;
        if(address!=null){
        	output_txt=address.output_txt ;
            output_value=address.output_value;//pcode
        }else{
        	output_txt="" ;
            output_value=0;
        }
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				unit*4);
		TextView textView=new TextView(this.activity);					
		textView.setTextColor(Color.WHITE);
		textView.setLayoutParams(itemParams);
		textView.setGravity(Gravity.CENTER);
		textView.setText(output_txt);
		textView.setTag(output_value);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);		
		textView.setOnClickListener(itemClickListener);
		textView.setSingleLine(true);
		columnLayout.addView(textView);	
	}
	/**
	 * The white scroll area takes 4 of 5 weight parts and holds the summary text and the code of
	 * the deepest pick. The confirm button takes the remaining part.
	 */
	void addSummaryBar(LinearLayout mainLayout){
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT); 
		titleParams.setMargins(unit, unit, 0, 0);
		titleParams.weight=4;//正数占比，不可以是负数
		
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT); 
		summaryParams.setMargins(0, 0, 0, 0);

		ScrollView titleScrollView=new ScrollView(activity);		
		titleScrollView.setVerticalScrollBarEnabled(false);//利用滚动视图，名称过多可以滚动。
		titleScrollView.setBackgroundColor(Color.WHITE);
		titleScrollView.setLayoutParams(titleParams);
		mainLayout.addView(titleScrollView);
		
		LinearLayout summaryLayout=new LinearLayout(activity);//select result		
		summaryLayout.setOrientation(LinearLayout.VERTICAL);
		summaryLayout.setLayoutParams(summaryParams);
		titleScrollView.addView(summaryLayout);		
		
		LinearLayout.LayoutParams selectTitleParams= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, unit*4);
		selectedTextView=new TextView(activity);
		selectedTextView.setLayoutParams(selectTitleParams);
		selectedTextView.setText("");
		selectedTextView.setGravity(Gravity.CENTER);
		selectedTextView.setBackgroundColor(Color.WHITE);
		selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
		selectedTextView.setTextColor(Color.BLACK);
		summaryLayout.addView(selectedTextView);
		
		selectedCodeView=new TextView(activity);
		selectedCodeView.setLayoutParams(selectTitleParams);
		selectedCodeView.setText("");
		selectedCodeView.setGravity(Gravity.CENTER);
		selectedCodeView.setBackgroundColor(Color.WHITE);
		selectedCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
		selectedCodeView.setTextColor(Color.BLACK);
		summaryLayout.addView(selectedCodeView);
		
		LinearLayout.LayoutParams confirmTitleParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT); 
		confirmTitleParams.setMargins(unit, unit, unit, 0);
		confirmTitleParams.weight=1;
		confirmButton=new TextView(activity); 
		confirmButton.setLayoutParams(confirmTitleParams);
		confirmButton.setText("确认");
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);		
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setBackgroundColor(Color.parseColor("#FF5555"));		
		mainLayout.addView(confirmButton);		
		// Dismisses first, then reports. Without picks in both the first and second columns, the
		// callback gets an empty AddressEntity. Otherwise each level whose tag has two or more
		// characters sets its name field, and the deepest such level wins mleve and output_value:
		// picks in columns 0-2 give mleve 3 and the third column's code.
		confirmButton.setOnClickListener(new View.OnClickListener(){	    
			@Override
	        public void onClick(View arg0) {//回调
				popup.dismiss();
				if(callback!=null){
					AddressEntity address=new AddressEntity();
					if(selectedViews[0]==null||selectedViews[1]==null){
						callback.onAddressPicked(address);
					}else{
						if(selectedViews[0]!=null&&selectedViews[0].getTag().toString().length()>1){
							address.mpro=selectedViews[0].getText().toString();
							address.mleve=1;
							address.output_value=Integer.parseInt(selectedViews[0].getTag().toString());
						}
						if(selectedViews[1]!=null&&selectedViews[1].getTag().toString().length()>1){
							address.mcity=selectedViews[1].getText().toString();
							address.mleve=2;
							address.output_value=Integer.parseInt(selectedViews[1].getTag().toString());
						}
						if(selectedViews[2]!=null&&selectedViews[2].getTag().toString().length()>1){
							address.mtown=selectedViews[2].getText().toString();
							address.mleve=3;
							address.output_value=Integer.parseInt(selectedViews[2].getTag().toString());
						}
						if(selectedViews[3]!=null&&selectedViews[3].getTag().toString().length()>1){
							address.mviage=selectedViews[3].getText().toString();
							address.mleve=4;
							address.output_value=Integer.parseInt(selectedViews[3].getTag().toString());
						}
						// This is the summary built by updateSelectedText, names joined by '-'.
						address.output_txt=selectedTextView.getText().toString();	
						callback.onAddressPicked(address);
					}														
				}
	        }
	    });		
	}
	/**
	 * Builds the views from top to bottom, then pre-selects. With no initial address it follows
	 * first entries down from rootCode. With names separated by '-' it looks each name up under
	 * the previous match. With a single name it tries that name in the first column and falls back
	 * to the default chain.
	 */
	LinearLayout buildContent(){
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,unit*5); 
		LinearLayout mainLayout=new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleLayout=new LinearLayout(activity);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setLayoutParams(titleParams);
		mainLayout.addView(titleLayout);
		addSummaryBar(titleLayout);
				
		LinearLayout.LayoutParams columnsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT); 
		columnsParams.setMargins(unit, unit, unit, unit);

		columnLayout=new LinearLayout(activity);
		columnLayout.setOrientation(LinearLayout.HORIZONTAL);
		columnLayout.setLayoutParams(columnsParams);
		columnLayout.setBackgroundColor(Color.YELLOW);
		mainLayout.addView(columnLayout);
		LinearLayout.LayoutParams selectTitleParams= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, unit*4);
		// The negative top margin of 17 units pulls this translucent band up over the columns,
		// where it shades the row that the scroll arithmetic treats as picked.
		selectTitleParams.setMargins(0, unit*-17, 0, 0);
		
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(		
				0, LinearLayout.LayoutParams.MATCH_PARENT);
	    scrollParams.weight=1;	

		// One ScrollView per level. levelCount must stay within the four-entry arrays.
		for(int i=0;i<levelCount;i++){						
			ScrollView scroll=new ScrollView(activity);
			columnViews[i]=scroll;
			scroll.setOnTouchListener(scrollTouchListener);
			scroll.setLayoutParams(scrollParams);
			scroll.setVerticalScrollBarEnabled(false);
			scroll.setBackgroundColor(columnColors[i]);
			LinearLayout sublayout=new LinearLayout(activity);
			sublayout.setLayoutParams(itemParams);
			sublayout.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(sublayout);				
			columnLayouts.add(sublayout);
			columnLayout.addView(scroll);
		}
		TextView titleCursorView=new TextView(activity);	
		titleCursorView.setLayoutParams(selectTitleParams);		
		titleCursorView.setBackgroundColor(Color.parseColor("#ffffaa"));
		titleCursorView.setAlpha(0.2f);//透明度：1不透明，0全透明
		mainLayout.addView(titleCursorView);

		boolean isSearch=initialAddress.length()>0;//搜索初始化&search result;
		if(!isSearch){//首次
			int clickCode=this.rootCode;
			int level=0;
			while(true){
				List<AddressEntity> addresses=loadChildren(clickCode);
				// Stops when there are no children, four or fewer of them, or no column left, so a
				// list of four or fewer ends the chain here.
				if(addresses==null||addresses.size()<=4||level>=levelCount){
					break;
				}else{
					LinearLayout subColumn=columnLayouts.get(level);						
					fillColumn(subColumn,addresses,1);
					// The first entry becomes the pick and its code the next parent, matching
					// selectedIdx 1, which scrolls that entry under the band.
					AddressEntity lastAddress=addresses.get(0);
					clickCode=lastAddress.output_value;//第一个的q_code	
					this.selectedViews[level]=(TextView)columnLayouts.get(level).getChildAt(4);
					level++;
				}					
			}
		}else{//搜索
			if(initialAddress.contains("-")){
				String[] nodes=initialAddress.split("-");
				int clickCode=this.rootCode;
				// A name that is not found leaves clickCode unchanged, so the next name is looked
				// up under the same parent. Names beyond the last column are looked up but not
				// shown.
				for(int i=0,count=nodes.length;i<count;i++){
					List<AddressEntity> addresses=loadChildren(clickCode);
					int selectIdx=indexOfName(addresses,nodes[i]);
					if(selectIdx>=0){//current
						AddressEntity address=addresses.get(selectIdx);
						if(i<this.columnLayouts.size()){
							fillColumn(columnLayouts.get(i),addresses,selectIdx+1);
							clickCode=address.output_value;
							this.selectedViews[i]=(TextView)columnLayouts.get(i).getChildAt(selectIdx+4);
						}
					}
				}				
				updateSelectedText();			
			}else{
				// A single name is tried as a province. On a match, that province is selected and
				// its cities are shown in the second column, when there is one.
				String provinceName=initialAddress;
				List<AddressEntity> addresses=loadChildren(this.rootCode);
				int selectIdx=indexOfName(addresses,provinceName);
				if(selectIdx>=0){//current
					AddressEntity address=addresses.get(selectIdx);//省级查询
					fillColumn(columnLayouts.get(0),addresses,selectIdx+1);					
					this.selectedViews[0]=(TextView)columnLayouts.get(0).getChildAt(selectIdx+4);
					int clickCode=address.output_value;
					List<AddressEntity> cityAddresses=loadChildren(clickCode);				
					// Index 0 leaves a blank row under the band, and no pick is recorded for the
					// second column.
					if(columnLayouts.size()>1)
						fillColumn(columnLayouts.get(1),cityAddresses,0);
				}else{
					// An unmatched name falls back to the same chain of first entries as the
					// default path.
					int i=0;
					while(!(addresses==null||addresses.size()<=4||i>=levelCount)){
						fillColumn(columnLayouts.get(i),addresses,1);						
						AddressEntity firstAddress=addresses.get(0);
						int code=firstAddress.output_value;//某市第一县级行政区，或某县第一乡级行政区
						this.selectedViews[i]=(TextView)columnLayouts.get(i).getChildAt(4);
						i++;
						addresses=loadChildren(code);
					}
				}				
			}
		}
		updateSelectedText();
		return mainLayout;
	}
	
	/**
	 * Reads the code from the row's tag, derives the id range of its children, fills the next
	 * column with them and returns that column so selectItem can continue. It returns null when
	 * the chain ends. Codes below 9, including the 0 of blank rows, instead clear every later
	 * column and its pick.
	 */
	LinearLayout expandNext(TextView parentTextview){
		if(parentTextview==null) 
			return null;
		int pcode=Integer.parseInt(parentTextview.getTag().toString());
		if(pcode<9){
			LinearLayout parentLayout = (LinearLayout)(parentTextview.getParent());
			int indexOfLayout=-1;
			int count = columnLayouts.size();
			for(int i=0;i<count;i++){
				LinearLayout  itemLayout=columnLayouts.get(i);
				if(itemLayout.equals(parentLayout)){
					indexOfLayout=i;
					continue;
				}
				if(indexOfLayout>=0){
					if(columnLayouts.get(i)!=null)
						columnLayouts.get(i).removeAllViews();	
					selectedViews[i]=null;
				}
			}
			updateSelectedText();
			return null;
		}
		// Two-digit codes map to pcode*100 through +99, so 23 gives 2300-2399, except the four
		// listed codes, which use pcode*10000 through +9999. In the next branch 2301 gives
		// 230100-230199, and five- or six-digit codes append three digits, so 230102 gives
		// 230102000-230102999. A code matching no branch keeps the range 0 to 0.
		int qs=0,qe=0;
		if(pcode>9&&pcode<99){
			if(pcode==11||pcode==12||pcode==31||pcode==50){
				qs=pcode*10000;
				qe=qs+9999;
			}
			else{
				qs=pcode*100;
				qe=qs+99;
			}
		}else if(pcode>99&&pcode<9999){
			if(pcode/10000==11||pcode/10000==12||pcode/10000==31||pcode/10000==50){
				qs=pcode*1000;
				qe=qs+999;
			}
			else{
				qs=pcode*100;
				qe=qs+99;
			}
		}else if(pcode>9999&&pcode<999999){
			int areaType=pcode/10000;
			qs=pcode*1000;
			qe=qs+999;				
		}else if(pcode>999999){
			Log.w("tta",pcode+","+(pcode/10000000));
		}
		List<AddressEntity> addresses=loadRange(qs,qe);//级联方式；
		if(addresses==null||addresses.size()<1){//无下级
			// The columns after this one are emptied, so none keeps the entries of an earlier pick.
			for(int i=columnLayouts.indexOf(parentTextview.getParent())+1;i<columnLayouts.size();i++)
				columnLayouts.get(i).removeAllViews();
			return null;
		}			
		//fill column
		LinearLayout parentLayout = (LinearLayout)(parentTextview.getParent());
		// Defaults to column 0 if the row's layout is not among the columns.
		int indexOfLayout=0;
		int count = columnLayouts.size();
		for(int i=0;i<count;i++){
			LinearLayout  itemLayout=columnLayouts.get(i);
			if(itemLayout.equals(parentLayout)){
				indexOfLayout=i;
				continue;
			}
		}
		// On the last column there is nowhere to expand, so the chain ends.
		if(indexOfLayout<(levelCount-1)){//非最后一列
			LinearLayout nextColumn=columnLayouts.get(indexOfLayout+1);
			fillColumn(nextColumn,addresses,1);
			updateSelectedText();
			return columnLayouts.get(indexOfLayout+1);//继续执行
		}
		return null;
	}
	/**
	 * Parent code 0 means the top level and reads ids 1-99 by range. Any other code asks DbAddress
	 * for its children. A database is opened and closed on every call.
	 */
	List<AddressEntity> loadChildren(int pcode){//上级或条件
		if(pcode==0){//省
			int qs=1;
			int qe=99;
			return loadRange(qs,qe);	
		}
		DbAddress db=new DbAddress();
		db.initDatabase(activity);
		List<AddressEntity> addresses = db.queryByCode(pcode);
		db.closeDatabase();
		return addresses;			
	}
	/**
	 * Passes qs and qe unchanged to DbAddress.queryByIdRange and opens and closes the database
	 * around the query.
	 */
	List<AddressEntity> loadRange(int qs,int qe){//上级或条件
		DbAddress db=new DbAddress();
		db.initDatabase(activity);
		List<AddressEntity> addresses = db.queryByIdRange(qs,qe);
		db.closeDatabase();
		return addresses;			
	}
	/**
	 * Joins the names of picked levels in column order with '-'. The code view shows the tag of
	 * the deepest level, since each later check overwrites it, and levels with one-character tags
	 * such as blank rows are left out. For example, picks A and B plus a blank row give "A-B" and
	 * B's code.
	 */
	void updateSelectedText(){
		selectedCodeView.setText("");
		String text="";
		if(selectedViews[0]!=null&&selectedViews[0].getTag().toString().length()>1){//省[pcode_item]		
			text+=selectedViews[0].getText();
			selectedCodeView.setText(selectedViews[0].getTag().toString());
		}
		if(selectedViews[1]!=null&&selectedViews[1].getTag().toString().length()>1){//市
			text+="-"+selectedViews[1].getText();
			selectedCodeView.setText(selectedViews[1].getTag().toString());
		}
		if(selectedViews[2]!=null&&selectedViews[2].getTag().toString().length()>1){//县区
			text+="-"+selectedViews[2].getText();
			selectedCodeView.setText(selectedViews[2].getTag().toString());
		}
		if(selectedViews[3]!=null&&selectedViews[3].getTag().toString().length()>1){//乡镇
			text+="-"+selectedViews[3].getText();
			selectedCodeView.setText(selectedViews[3].getTag().toString());
		}
		selectedTextView.setText(text);
	}
	/**
	 * Exact match on output_txt, where the first match wins. A null list or no match gives -1.
	 */
	int indexOfName(List<AddressEntity> addresses,String title){
		if(addresses==null)
			return -1;			
		int count=addresses.size();
		for(int i=0;i<count;i++){
			AddressEntity addressItem=addresses.get(i);
			if(addressItem.output_txt.equals(title)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Scrolls 260 ms later. index counts rows of 4 units, so index 1 with unit 10 scrolls to 40 px
	 * and puts child 4, the first entry, under the band.
	 */
	void scrollColumnTo(final int index,final ScrollView scroll){
		Handler handler = new Handler();
		Runnable r = new Runnable() {
            public void run() {
            	scroll.scrollTo(0,index*4*unit);
            }
        };
        handler.postDelayed(r,260);// 间隔时间			
	}
	/**
	 * Scrolls the row's column so the row sits 12 units, or three rows, below the visible top,
	 * where the band arithmetic finds it, then expands the row. For example, child 6 with unit 10
	 * has top 240 and scrolls to 120, and 120/40+3.5 gives back 6.
	 */
	LinearLayout scrollToItem(TextView currentTextView){		
		if(currentTextView==null) 
			return null;		
		LinearLayout currentLayout = (LinearLayout)(currentTextView.getParent());
	   	int top=currentTextView.getTop() - currentLayout.getTop();
	   	ScrollView scroll=(ScrollView)currentLayout.getParent();
	   	scroll.scrollTo(0, top-unit*12);//滚动x,y
	   	if(currentTextView.getTag()!=null&&currentTextView.getTag().toString().length()>0){
	   		LinearLayout nextColumn=expandNext(currentTextView);		   	
		    return nextColumn;
	   	}	
		return null;
	}
	/**
	 * Receives the AddressEntity built by the confirm button, which is empty when fewer than two
	 * levels were picked.
	 */
	public interface IgetAddressEntity {
	    void onAddressPicked(AddressEntity AddressEntity);
	}

}
