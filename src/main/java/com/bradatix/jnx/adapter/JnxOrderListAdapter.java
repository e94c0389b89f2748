/*
 * Shows one list row per order and picks the status label, summary texts and up to two action
 * buttons from the order's state code. getView reuses or inflates a row and fills its inner grid
 * with the order's goods. It also installs click handlers that capture that row's item and either
 * open other screens or send a server request. A tap on the first button records the row index in
 * a shared field, and the cancel and delete callbacks later read it to change or remove that entry
 * in data before notifyDataSetChanged redraws the list. Cancel, delete and confirm-receipt send
 * the order id as Base64 JSON with an MD5 sign plus the token, while remind sends the id and token
 * as plain fields. A server code of 1009 offers a re-login dialog.
 */
package com.bradatix.jnx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradatix.jnx.ClientApplication;
import com.bradatix.jnx.R;
import com.bradatix.jnx.SJBConstants;
import com.bradatix.jnx.activity.JnxExpressageActivity;
import com.bradatix.jnx.activity.JnxLoginActivity;
import com.bradatix.jnx.activity.JnxOrderActivity;
import com.bradatix.jnx.activity.JnxOrderDetailActivity;
import com.bradatix.jnx.activity.JnxPayMoneyActivity;
import com.bradatix.jnx.http.RetrofitUtil;
import com.bradatix.jnx.http.model.JnxOrderModel;
import com.bradatix.jnx.http.response.BaseModel;
import com.bradatix.jnx.util.AlertDialog;
import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.CommonUtil;
import com.bradatix.jnx.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JnxOrderListAdapter extends BaseAdapter {

	/**
	 * Replaced on every getView call, so it only ever holds the grid adapter created for the most
	 * recently bound row.
	 */
	private JnxOrderItmeListAdapter adapter;
	/**
	 * Row index of the latest first-button tap. It is one field for the whole list, so it always
	 * holds the last tapped row, and the cancelIndent and delIndent callbacks use it to find their
	 * row.
	 */
	private int positions;

	ICoallBack icallBack = null;
	/**
	 * Backing list for the rows. The network callbacks change it in place, through setState on
	 * cancel and remove on delete, and then ask the list to redraw.
	 */
	public List<JnxOrderModel.ListBean> data;
	/**
	 * Used to inflate rows, read string resources, start activities and show dialogs.
	 * receiptIndent casts it to Activity, so on that path it must be an Activity.
	 */
	private Context mContxt;

	public JnxOrderListAdapter(Context context,List<JnxOrderModel.ListBean> data) {
		this.data =data;
		mContxt = context;
	}

	/**
	 * Only swaps the list reference; the caller has to call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setData(List<JnxOrderModel.ListBean> data) {
		this.data = data;
	}

	public void setonMove(ICoallBack iBack) {
		this.icallBack = iBack;
	}

	@Override
	public int getCount() {
		// data must be non-null here, since size() is called on it directly.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index boxed as an Integer, not the order model, so code that needs the
		// order reads data directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when the list offers no recycled view. The holder is
			// stored in the view's tag so later calls skip the view lookups.
			convertView = View.inflate(mContxt, R.layout.jnx_order_childorder,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Resets the grid to an empty adapter first, so a recycled row never keeps the goods of
		// the order it showed before. The real goods replace it further down only when this order
		// has some.
		adapter= new JnxOrderItmeListAdapter(mContxt,new ArrayList<JnxOrderModel.ListBean.GListBean>(),holder.gridview);
		holder.gridview.setAdapter(adapter);
		CommonUtil.setListViewHeightBasedOnChildren(holder.gridview);
		// Captured as final so that every click handler below acts on the order this row was bound
		// to.
		final JnxOrderModel.ListBean item =data.get(position);
		holder.mTvOrderNumber.setText(data.get(position).getNumber());


		// Every branch sets the visibility of all four message and button views, because a
		// recycled row may still show another state's layout. Text is written only to the views
		// that the branch makes visible. For example, state "1" hides mTvMsg, fills mTvMsg1 with
		// order_msg1 formatted with "应付" and the pay amount, and shows "取消订单" and "去付款" under the
		// label "待付款".
		if (item.getState().equals("1")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			// order_msg1 takes two arguments, a caption and the amount; the amount is turned into
			// a string by concatenation with "".
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "应付","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("取消订单");
			holder.mTvBtn2.setVisibility(View.VISIBLE);
			holder.mTvBtn2.setText("去付款");
			holder.mTxtStateName.setText("待付款");
		}else if (item.getState().equals("2")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("提醒发货");
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("待发货");
		}else if (item.getState().equals("6")){
			holder.mTvMsg.setVisibility(View.VISIBLE);
			// order_msg takes the count of goods. For states 6, 7 and 13, getGList() has to be
			// non-null, because size() is called here without the check used below.
			holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" +item.getGList().size()));
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("查看物流");
			holder.mTvBtn2.setVisibility(View.VISIBLE);
			holder.mTvBtn2.setText("确认收货");
			holder.mTxtStateName.setText("待收货");
		}else if (item.getState().equals("7")){
			holder.mTvMsg.setVisibility(View.VISIBLE);
			holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" +item.getGList().size()));
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("删除订单");
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("交易成功");
		}else if (item.getState().equals("13")){
			holder.mTvMsg.setVisibility(View.VISIBLE);
			holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" +item.getGList().size()));
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "应付","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("删除订单");
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("交易取消");
		}else if (item.getState().equals("3")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "退款金额","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("查看详情");
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("仅退款处理中");
		}else if (item.getState().equals("4")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.VISIBLE);
			holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "退款金额","" + item.getPaymoney()));
			holder.mTvBtn1.setVisibility(View.GONE);
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("退款已完成");
		}else if (item.getState().equals("5")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.GONE);
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("退款失败");
		}else if (item.getState().equals("8")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn1.setText("查看详情");
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("退货申请中");
		}else if (item.getState().equals("9")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.GONE);
			holder.mTvBtn2.setVisibility(View.VISIBLE);
			holder.mTvBtn2.setText("填写退货物流");
			holder.mTxtStateName.setText("退货退款处理中");
		}else if (item.getState().equals("10")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.GONE);
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTxtStateName.setText("退货失败");
		}else if (item.getState().equals("11")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTvBtn1.setText("查看详情");
			holder.mTxtStateName.setText("退货处理中");
		}else if (item.getState().equals("12")){
			holder.mTvMsg.setVisibility(View.GONE);
			holder.mTvMsg1.setVisibility(View.GONE);
			holder.mTvBtn1.setVisibility(View.VISIBLE);
			holder.mTvBtn2.setVisibility(View.GONE);
			holder.mTvBtn1.setText("查看详情");
			holder.mTxtStateName.setText("退货已完成");
		}

		// A null or empty goods list keeps the empty adapter set earlier, so the grid shows
		// nothing for that order.
		if(item.getGList()!=null && item.getGList().size()>0){
			adapter= new JnxOrderItmeListAdapter(mContxt,item.getGList(),holder.gridview);
			holder.gridview.setAdapter(adapter);
		}

		// A tap on any goods cell opens the detail screen for the whole order. The listener's own
		// position parameter hides the row index and is not used, and the id and state are sent as
		// strings.
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContxt, JnxOrderDetailActivity.class);
				intent.putExtra("indentid", ""+item.getId());
				intent.putExtra("state", ""+item.getState());
				mContxt.startActivity(intent);
			}
		});
		holder.mTxtStateName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


			}
		});
		// Dispatches on the state code to match the button1 label set above. State 1 cancels, 2
		// sends a reminder, 6 opens logistics, 7 and 13 delete after a prompt, and 3, 8, 11 and 12
		// open details. States 4, 5, 9 and 10 hide button 1, so they have no branch here.
		holder.mTvBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saved before any request is started, because the asynchronous callbacks have no
				// other way to know which row to update.
				positions=position;
				if (item.getState().equals("1")){
					cancelIndent(item.getId()+"");
				}else if (item.getState().equals("2")){
					remindIndent(item.getId()+"");
				}else if (item.getState().equals("6")){
					if(item!=null){
						List<JnxOrderModel.ListBean.GListBean> goodsListBeanList =item.getGList();
						int indentid =item.getId();
						Intent intentcomment = new Intent();
						// 添加intent的参数
						intentcomment.putExtra("deliverycode",item.getDeliverycode());
						intentcomment.putExtra("deliverynum",item.getDeliverynum());
						intentcomment.putExtra("indentid",indentid);
						// The thumbnail comes from the first goods entry and is added only when
						// the order has at least one item.
						if(goodsListBeanList!=null && goodsListBeanList.size()>0){
							String goodsimg = goodsListBeanList.get(0).getImgurl();
							intentcomment.putExtra("goodsimg",goodsimg);
						}
						intentcomment.setClass(mContxt, JnxExpressageActivity.class);
						mContxt.startActivity(intentcomment);
					}
				}else if (item.getState().equals("7")||item.getState().equals("13")){
					// Deletion runs only from the positive button; the negative button's handler
					// does nothing.
					AlertDialog dialog = new AlertDialog(mContxt).builder().setTitle("提示").setMsg("你确定删除此订单吗？")
							.setPositiveButton("删除", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									delIndent(item.getId()+"");
								}
							}).setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					dialog.show();
				}else if (item.getState().equals("3")||item.getState().equals("8")||item.getState().equals("11")||item.getState().equals("12")){
					// Same extras as a tap on the goods grid, so both paths open the detail screen
					// with the same id and state strings.
					Intent intent = new Intent(mContxt, JnxOrderDetailActivity.class);
					intent.putExtra("indentid", ""+item.getId());
					intent.putExtra("state", ""+item.getState());
					mContxt.startActivity(intent);
				}

			}
		});
		// Only states 1 (pay) and 6 (confirm receipt) have an action here. State 1 is read through
		// data.get(position) and state 6 through the captured item.
		holder.mTvBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data.get(position).getState().equals("1")){
					Intent intent = new Intent();
					intent.putExtra("indentid", ""+item.getId());
					// The amount is passed as a string extra together with the order id as a
					// string.
					intent.putExtra("paymoney", ""+item.getPaymoney());
					intent.setClass(mContxt, JnxPayMoneyActivity.class);
					mContxt.startActivity(intent);
				}else if (item.getState().equals("6")){
					// Confirming receipt asks first because, as the message says, the order can no
					// longer be returned once confirmed. receiptIndent runs only from the positive
					// button.
					AlertDialog dialog = new AlertDialog(mContxt).builder().setTitle("提示").setMsg("确认收货后，不能申请退货退款，是否确认收货？")
							.setPositiveButton("确认", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									receiptIndent(item.getId()+"");
								}
							}).setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					dialog.show();
				}

			}
		});
		return convertView;
	}
	/**
	 * Cancels an order on the server. On success it sets the tapped row's state to "13" locally,
	 * so the redraw shows "交易取消" with a "删除订单" button without fetching the list again.
	 */
	private void cancelIndent(String gid){
		ClientApplication.getInstance().showProgressDialog(mContxt);
		// A TreeMap iterates its keys in sorted order, so both the JSON and the string that gets
		// signed list the parameters in key order.
		Map<String,String> parameter=new TreeMap<>();
		String token= SJBConstants.getToken(mContxt);
		parameter.put("indentid",gid);
		Map<String,String> map = new HashMap<>();
		// The body carries param as Base64 of JSON such as {"indentid":"42"} and sign as the MD5
		// of map2String over the same parameters. The token is a separate field and is not part of
		// the signed data.
		map.put("param", com.bradatix.jnx.util.Base64.encode(new JSONObject(parameter).toString().getBytes()));
		map.put("sign",MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
		map.put("token",token);
		RetrofitUtil.createHttpApiInstance().cancelIndent(map)
				.enqueue(new Callback<BaseModel>() {
					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						// A null body, which is how Retrofit reports a failed HTTP status, gets
						// the generic network-error toast. A successful body is checked for
						// isSuccess, and any other result shows the server's message.
						if (response.body() != null) {
							if (response.body().isSuccess()) {
								// Uses the shared positions field, not the captured position, to
								// find the row, then notifyDataSetChanged rebinds it with the
								// cancelled layout.
								data.get(positions).setState("13");
								AppUtils.showMyToast(Toast.makeText(mContxt, "取消订单成功", Toast.LENGTH_LONG));
								notifyDataSetChanged();
							} else {
								// Code 1009 adds a dialog whose positive button opens the login
								// screen. The server's message toast is still shown after it.
								if (response.body().getCode() == 1009) {
									// 重新登录提示
									android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContxt);
									builder.setTitle("提示");
									builder.setMessage("登录超时，或已在其他设备上登录");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mContxt.startActivity(new Intent(mContxt, JnxLoginActivity.class));
										}
									});
									android.app.AlertDialog dialog = builder.create();
									dialog.show();
								}
								AppUtils.showMyToast(Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_LONG));
							}

						}else{
							AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						}
						// The progress dialog is closed on every onResponse path and again in
						// onFailure, so each call started by showProgressDialog ends with exactly
						// one dismissal.
						ClientApplication.getInstance().dismissProgressDialog();
					}

					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						// onFailure covers transport errors such as no connection, and shows the
						// same text as the null-body case.
						AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						ClientApplication.getInstance().dismissProgressDialog();
					}
				});
	}
	/**
	 * Deletes an order on the server and, on success, removes it from the local list. The request
	 * is built the same way as in cancelIndent, but with a HashMap; with only one key, iteration
	 * order does not affect the sign.
	 */
	private void delIndent(String gid){
		ClientApplication.getInstance().showProgressDialog(mContxt);
		Map<String,String> parameter=new HashMap<>();
		String token= SJBConstants.getToken(mContxt);
		parameter.put("indentid",gid);
		Map<String,String> map = new HashMap<>();
		map.put("param", com.bradatix.jnx.util.Base64.encode(new JSONObject(parameter).toString().getBytes()));
		map.put("sign",MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
		map.put("token",token);
		RetrofitUtil.createHttpApiInstance().delIndent(map)
				.enqueue(new Callback<BaseModel>() {
					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						if (response.body() != null) {
							if (response.body().isSuccess()) {
								// Removing at positions shifts every later row down by one, and
								// notifyDataSetChanged then rebinds the rows with their new
								// indexes.
								data.remove(positions);
								AppUtils.showMyToast(Toast.makeText(mContxt, "删除订单成功", Toast.LENGTH_LONG));
								notifyDataSetChanged();
							} else {
								if (response.body().getCode() == 1009) {
									// 重新登录提示
									android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContxt);
									builder.setTitle("提示");
									builder.setMessage("登录超时，或已在其他设备上登录");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mContxt.startActivity(new Intent(mContxt, JnxLoginActivity.class));
										}
									});
									android.app.AlertDialog dialog = builder.create();
									dialog.show();
								}
								AppUtils.showMyToast(Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_LONG));
							}

						}else{
							AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						}
						ClientApplication.getInstance().dismissProgressDialog();
					}

					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						ClientApplication.getInstance().dismissProgressDialog();
					}
				});
	}
	/**
	 * Confirms receipt of an order. On success it leaves data untouched: it opens JnxOrderActivity
	 * with type "7" and finishes the current activity, which throws a ClassCastException if
	 * mContxt is not an Activity.
	 */
	public void receiptIndent(String gid) {
		ClientApplication.getInstance().showProgressDialog(mContxt);
		Map<String,String> parameter=new TreeMap<>();
		String token= SJBConstants.getToken(mContxt);
		parameter.put("indentid",gid);
		Map<String,String> map = new HashMap<>();
		map.put("param", com.bradatix.jnx.util.Base64.encode(new JSONObject(parameter).toString().getBytes()));
		map.put("sign",MD5.getMessageDigest(AppUtils.map2String(parameter).getBytes()));
		map.put("token",token);
		RetrofitUtil.createHttpApiInstance().receiptIndent(map)
				.enqueue(new Callback<BaseModel>() {
					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						if (response.body() != null) {
							if (response.body().isSuccess()) {
								Intent intent = new Intent();
								intent.putExtra("type", "7");
								intent.setClass(mContxt, JnxOrderActivity.class);
								mContxt.startActivity(intent);
								((Activity)mContxt).finish();
							} else {
								if (response.body().getCode() == 1009) {
									// 重新登录提示
									android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContxt);
									builder.setTitle("提示");
									builder.setMessage("登录超时，或已在其他设备上登录");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mContxt.startActivity(new Intent(mContxt, JnxLoginActivity.class));
										}
									});
									android.app.AlertDialog dialog = builder.create();
									dialog.show();
								}
								AppUtils.showMyToast(Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_LONG));
							}

						}else{
							AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						}
						ClientApplication.getInstance().dismissProgressDialog();
					}

					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						ClientApplication.getInstance().dismissProgressDialog();
					}
				});
	}
	/**
	 * Asks the server to remind the seller to ship. Unlike the other three requests, it sends "id"
	 * and the token as plain fields with no Base64 param or sign, and success only shows a toast
	 * without changing any row.
	 */
	private void remindIndent(String gid){
		ClientApplication.getInstance().showProgressDialog(mContxt);
		Map<String,String> parameter=new TreeMap<>();
		String token= SJBConstants.getToken(mContxt);
		parameter.put("id",gid);
		parameter.put("token", token);
		RetrofitUtil.createHttpApiInstance().remindIndent(parameter)
				.enqueue(new Callback<BaseModel>() {
					@Override
					public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
						if (response.body() != null) {
							if (response.body().isSuccess()) {
								AppUtils.showMyToast(Toast.makeText(mContxt, "已提醒卖家，请耐心等待", Toast.LENGTH_LONG));
							} else {
								if (response.body().getCode() == 1009) {
									// 重新登录提示
									android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContxt);
									builder.setTitle("提示");
									builder.setMessage("登录超时，或已在其他设备上登录");
									builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
									builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											mContxt.startActivity(new Intent(mContxt, JnxLoginActivity.class));
										}
									});
									android.app.AlertDialog dialog = builder.create();
									dialog.show();
								}
								AppUtils.showMyToast(Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_LONG));
							}

						}else{
							AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						}
						ClientApplication.getInstance().dismissProgressDialog();
					}

					@Override
					public void onFailure(Call<BaseModel> call, Throwable t) {
						AppUtils.showMyToast(Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_LONG));
						ClientApplication.getInstance().dismissProgressDialog();
					}
				});
	}
	class ViewHolder {
		@Bind(R.id.tv_order_number)
		TextView mTvOrderNumber;
		@Bind(R.id.txt_state_name)
		TextView mTxtStateName;
		@Bind(R.id.gridview)
		GridView gridview;
		@Bind(R.id.tv_msg)
		TextView mTvMsg;
		@Bind(R.id.tv_msg1)
		TextView mTvMsg1;
		@Bind(R.id.tv_btn1)
		TextView mTvBtn1;
		@Bind(R.id.tv_btn2)
		TextView mTvBtn2;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Listener type stored through setonMove. Its single method takes a parent id string and a
	 * group position.
	 */
	public interface ICoallBack {
		abstract void onChangeList(String parentID, int groupPosi);
	}
}
