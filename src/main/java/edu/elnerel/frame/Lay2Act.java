/*
 * Shows the news list for the second tab, paging it in from a server when a network is up and
 * falling back to rows cached in a local database when it is not. Online, MyTask downloads one
 * page in the background through RequestData. JSONAnalysis then turns the JSON array into row maps
 * and writes each row to the database, and the rows are appended to total, which MyAdapter shows.
 * Stopping at the bottom of the list asks for the next page until pageNo passes the saved page
 * count. Offline, MyTask_NoNetwork turns the cached rows into JSON and feeds them through
 * JSONAnalysis2 into the same list.
 */
package edu.elnerel.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.newstudent_3.R;

import edu.elnerel.lay2.Xinxifabu;
import edu.elnerel.lay2.XxxqActivity;
import edu.elnerel.model.XX;
import edu.elnerel.util.DBManager;
import edu.elnerel.util.HttpUtil;
import edu.elnerel.util.NetWorkUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lay2Act extends Activity {
	/**
	 * The page number is appended as text, so pageNo 3 requests ...ShowXXFB&pageNo=3 on the base
	 * from HttpUtil.httpUrl.
	 */
	private static final String PATH = HttpUtil.httpUrl + "ClientServlet?methodName=ShowXXFB&pageNo=";
	// 总数据
	private List<Map<String, Object>> oneTotal = new ArrayList<Map<String, Object>>();
	/**
	 * Holds every row shown so far and is the list bound to the adapter; each new page is
	 * appended. oneTotal is cleared and refilled on every parse, which leaves total intact only
	 * because addAll copies the elements first.
	 */
	private List<Map<String, Object>> total = new ArrayList<Map<String, Object>>();
	/**
	 * The next page to fetch; each time the tab opens it starts again from page 1, so the adapter
	 * is attached and the first parse clears the saved rows.
	 */
	private int pageNo = 1;
	private ListView listView;
	private MyAdapter adapter;

	// 信息发布的总页数
	private int allpageNoXX;
	/**
	 * Set by onScroll to whether the last item is on screen. For example, firstVisibleItem 10 plus
	 * 5 visible items out of 15 makes it true.
	 */
	private boolean is_divPage;
	// True while a page request is running, so a second stop at the bottom asks for nothing more.
	private boolean loading;
	private Button btn_xxfb;
	
	private DBManager mgr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取保存的总页数
		allpageNoXX = getSharedPreferences("pageXX", MODE_PRIVATE).getInt("allPageNoXX", 0);
		// 初始化DBManager
		mgr = new DBManager(this);
		String result= mgr.queryIfNull();
		if (NetWorkUtil.isNetworkAvailable(Lay2Act.this)) {
			setContentView(R.layout.lay2);

			// 信息发布
			btn_xxfb = (Button) findViewById(R.id.btn_xxfb);
			// 设置信息发布监听事件
			btn_xxfb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Lay2Act.this, Xinxifabu.class);
					startActivity(intent);
				}
			});

			listView = (ListView) findViewById(R.id.listView);
			adapter = new MyAdapter();
			// 执行异步任务
			new MyTask().execute(PATH + pageNo);
			// 观察是否滑到底部
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// The next page is fetched only when scrolling stops with the last item in
					// view and pageNo has not passed allpageNoXX. With 3 pages saved, the fetch of
					// page 3 sets pageNo to 4, and after that every scroll state change only shows
					// the toast. The count reads 0 when nothing was saved, so then no page after
					// the first is requested.
					if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							&& pageNo <= allpageNoXX) {
						if (view.getLastVisiblePosition() == view.getCount() - 1 && !loading) {
							// The flag is raised before the task starts and is cleared in
							// onPostExecute, whether the request succeeded or not.
							loading = true;
							new MyTask().execute(PATH + pageNo);
						}
					} else if (pageNo > allpageNoXX) {
						Toast.makeText(Lay2Act.this, "没有数据了！", Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
				}
			});

			// **************************给ListView，添加项点击事件
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// 参数：父控件对象，点击到的子控件对象，点击到的子控件的索引，点击到的子控件id
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// The strings are taken from the tapped row's own TextViews, not from total,
					// so the detail screen gets exactly what the row shows as extras "bt", "nr"
					// and "sj".
					TextView text_bt = (TextView) view.findViewById(R.id.txt_xinxi_biaoti);
					TextView text_nr = (TextView) view.findViewById(R.id.txt_xinxi_neirong);
					TextView text_sj = (TextView) view.findViewById(R.id.txt_xinxi_shijian);

					String bt = text_bt.getText().toString();
					String nr = text_nr.getText().toString();
					String sj = text_sj.getText().toString();

					Intent intent = new Intent(Lay2Act.this, XxxqActivity.class);

					Bundle bundle = new Bundle();

					bundle.putString("bt", bt);
					bundle.putString("nr", nr);
					bundle.putString("sj", sj);

					intent.putExtras(bundle);

					startActivity(intent);

				}
			});

		} else {
			// Offline, queryIfNull's answer picks the screen. "isNull" shows the no-network
			// layout, and "Null" builds the same list as the online branch but fills it from the
			// database. Any other value sets no layout, and the call needs a non-null result.
			if (result.equals("isNull")) {
				setContentView(R.layout.lay2_nonetwork);
			}else if(result.equals("Null")){
				setContentView(R.layout.lay2);
				// 信息发布
				btn_xxfb = (Button) findViewById(R.id.btn_xxfb);
				// 设置信息发布监听事件
				btn_xxfb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Lay2Act.this, Xinxifabu.class);
						startActivity(intent);
					}
				});

				listView = (ListView) findViewById(R.id.listView);
				adapter = new MyAdapter();
				// 执行异步任务
				new MyTask_NoNetwork().execute();
				// 观察是否滑到底部
				listView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						// Offline, reaching the bottom never loads more. The toast appears only if
						// the network is still down when the check runs.
						if (is_divPage && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
								&& pageNo <= allpageNoXX) {
							if (view.getLastVisiblePosition() == view.getCount() - 1) {
								if(!NetWorkUtil.isNetworkAvailable(Lay2Act.this)){
									Toast.makeText(getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT).show();
								}
							}
						} else if (pageNo > allpageNoXX) {
							if(!NetWorkUtil.isNetworkAvailable(Lay2Act.this)){
								Toast.makeText(getApplicationContext(), "没有数据了！", Toast.LENGTH_SHORT).show();
							}
						}
					}
					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						is_divPage = firstVisibleItem + visibleItemCount == totalItemCount;
					}
				});
				
				// **************************给ListView，添加项点击事件
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// 参数：父控件对象，点击到的子控件对象，点击到的子控件的索引，点击到的子控件id
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						TextView text_bt = (TextView) view.findViewById(R.id.txt_xinxi_biaoti);
						TextView text_nr = (TextView) view.findViewById(R.id.txt_xinxi_neirong);
						TextView text_sj = (TextView) view.findViewById(R.id.txt_xinxi_shijian);

						String bt = text_bt.getText().toString();
						String nr = text_nr.getText().toString();
						String sj = text_sj.getText().toString();

						Intent intent = new Intent(Lay2Act.this, XxxqActivity.class);

						Bundle bundle = new Bundle();

						bundle.putString("bt", bt);
						bundle.putString("nr", nr);
						bundle.putString("sj", sj);

						intent.putExtras(bundle);

						startActivity(intent);

					}
				});

			}
		}
	}

	// 下载
	public String RequestData() {
		// 创建连接对象 httpget
		HttpGet httpGet = new HttpGet(PATH + pageNo);
		// 创建一个 HttpClient
		HttpClient httpClient = new DefaultHttpClient();
		// Stays null unless the server answers 200. A failed connection, an exception or any other
		// status all make the method return null, which MyTask reports with a toast.
		StringBuilder sb = null;
		try {
			// 执行链接返回结果
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// response.getStatusLine().getStatusCode();为200时链接服务器成功.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 得到服务器给客户端响应的信息
				InputStream is = httpResponse.getEntity().getContent();

				// With no charset given, the platform default is used. readLine drops line breaks,
				// so a body spread over several lines is joined into one string.
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				sb = new StringBuilder();
				String msgright = br.readLine();
				while (msgright != null) {
					sb.append(msgright);
					msgright = br.readLine();
				}
				System.out.println(sb.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on success and on failure alike, because the exception is caught above; a new
		// client is built and shut down for each page.
		httpClient.getConnectionManager().shutdown();
		// 请求失败时返回null
		return sb == null ? null : sb.toString();
	}
	
	
	/**
	 * Counts parses made while a network is available; only the first one empties the database.
	 * The first fresh page therefore replaces the old cache, and later pages are added after it.
	 * Nothing shown resets it.
	 */
	int count;
	// 当获取数据时==1清空数据库的数据
	// 解析json
	public List<Map<String, Object>> JSONAnalysis(String json) {
		oneTotal.clear();
		
		// The network is checked again at parse time. If it dropped after the download, the
		// database is neither cleared nor counted, but rows are still added below.
		if (NetWorkUtil.isNetworkAvailable(Lay2Act.this)) {
			count++;
			if(count==1){
				mgr.deleteAll();
			}
		}
	
		try {
			System.out.println(json);
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String biaoti = jsonObject.getString("biaoti");
				String neirong = jsonObject.getString("neirong");
				String shijian = jsonObject.getString("shijian");

				Map<String, Object> map = new HashMap<String, Object>();

				map.put("biaoti", biaoti);
				map.put("neirong", neirong);
				map.put("shijian", shijian);
				
				// Each row goes to the database as a one-element list. This method runs from
				// onPostExecute, so these writes happen on the main thread.
				List<XX> xx = new ArrayList<XX>();
				XX xxs = new XX();
				xxs.setBiaoti(biaoti);
				xxs.setNeirong(neirong);
				xxs.setShijian(shijian);
				xx.add(xxs);
				mgr.add(xx);
				
				
				oneTotal.add(map);
			}

		} catch (JSONException e) {
			// A malformed body or a missing key ends the loop early. Rows parsed before the error
			// stay in oneTotal and in the database and are still returned.
			e.printStackTrace();
		}

		return oneTotal;

	}
	
	// 当解析数据库的时
	// 解析json
	public List<Map<String, Object>> JSONAnalysis2(String json) {
		// Parses the same way as JSONAnalysis but without database writes or the count, since
		// these rows came from the database. The "_id" key is ignored.
		oneTotal.clear();
		try {
			System.out.println(json);
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String biaoti = jsonObject.getString("biaoti");
				String neirong = jsonObject.getString("neirong");
				String shijian = jsonObject.getString("shijian");

				Map<String, Object> map = new HashMap<String, Object>();

				map.put("biaoti", biaoti);
				map.put("neirong", neirong);
				map.put("shijian", shijian);
				
				oneTotal.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return oneTotal;

	}
	

	// 列表适配器
	class MyAdapter extends BaseAdapter {
		List<Map<String, Object>> list;

		/**
		 * Keeps the reference itself, so later addAll calls on total show up after
		 * notifyDataSetChanged. list is null until this runs, and the ListView only gets the
		 * adapter after the first bind.
		 */
		public void bindData(List<Map<String, Object>> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// 当view不存在时才新建
			if (convertView == null) {
				// 新建一个holder
				holder = new ViewHolder();
				// Inflating with a null parent drops the root layout params of list_item. Reuse
				// through convertView and the tag below means each row view is inflated only once.
				convertView = LayoutInflater.from(Lay2Act.this).inflate(R.layout.list_item, null);
				holder.biaoti = (TextView) convertView.findViewById(R.id.txt_xinxi_biaoti);
				holder.neirong = (TextView) convertView.findViewById(R.id.txt_xinxi_neirong);
				holder.shijian = (TextView) convertView.findViewById(R.id.txt_xinxi_shijian);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.biaoti.setText(list.get(position).get("biaoti").toString());
			holder.neirong.setText(list.get(position).get("neirong").toString());
			holder.shijian.setText(list.get(position).get("shijian").toString());

			return convertView;
		}
	}

	// 异步任务
	class MyTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			return RequestData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Cleared before the result is checked, so after a failed page, stopping at the bottom
			// again retries the same pageNo.
			loading = false;
			if (result != null) {
				List<Map<String, Object>> list = JSONAnalysis(result);

				total.addAll(list);

				adapter.bindData(total);

				// The adapter is attached only with the first page; later pages just notify it.
				// pageNo rises only after a page arrived, so a failed request leaves the same page
				// to fetch next.
				if (pageNo == 1) {
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();

				pageNo++;

			} else if (result == null) {
				Toast.makeText(Lay2Act.this, "没有数据...", Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	// 异步任务
	// 当没有网络的时候从数据库读取
	class MyTask_NoNetwork extends AsyncTask<Void, Void,String> {
		
		@Override
		protected String doInBackground(Void... params) {
			// Reads all cached rows at once, so the whole cache arrives as one page and pageNo
			// moves from 1 to 2 afterwards.
			List<XX> xx=mgr.query();
			if(xx==null){
				System.out.println("list=null");
			}else{
				System.out.println("list!=null");
			}
			JSONArray ja=new JSONArray();
			for(int i=0;i<xx.size();i++){
				JSONObject jo=new JSONObject();
				try {
					jo.put("_id", xx.get(i).get_id());
					jo.put("biaoti", xx.get(i).getBiaoti());
					jo.put("neirong", xx.get(i).getNeirong());
					jo.put("shijian", xx.get(i).getShijian());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ja.put(jo);
			}
			// An empty cache gives the text [] and so an empty list in onPostExecute.
			return ja.toString();
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				List<Map<String, Object>> list = JSONAnalysis2(result);

				total.addAll(list);
				adapter.bindData(total);

				if (pageNo == 1) {
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();

				pageNo++;

			} else if (result == null) {
				Toast.makeText(Lay2Act.this, "没有数据...", Toast.LENGTH_SHORT).show();
			}
		}
		
	}

	/**
	 * Holds a row's three TextViews in the row view's tag, so reused rows skip findViewById.
	 */
	class ViewHolder {
		TextView biaoti;
		TextView neirong;
		TextView shijian;
	}

}
