/*
 * Shows the home feed: a scrolling information list whose header holds a banner carousel, a
 * two-column tool grid, a sideways course row and a notification icon that reflects unread counts.
 * onCreateView builds the header views once and fires two requests, one for page 0 of the
 * information list and one for user info. A non-empty list response creates the MultiAdapter in
 * initRecycleView, which attaches the header, requests the header modules through addHeadView and
 * registers paging in LoadMore. Module data lands in initRecycleView1, which fills the banner,
 * grid and course row. Pull to refresh waits delayMillis, then repeats the page 0 and module
 * requests, while paging advances the shared page counter; every list and module request sends the
 * requestTime taken when the view was created.
 */
package com.synerel.fargao.project.main.home.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.fargao.project.artexam.util.Constant;
import com.synerel.fargao.project.course.activity.CourseListActivity;
import com.synerel.fargao.project.information.activity.InformationDetailsActivity;
import com.synerel.fargao.project.information.activity.InformationListActivity;
import com.synerel.fargao.project.main.IntentAllActivityHelper;
import com.synerel.fargao.project.main.adapter.CourseInfoAdapter;
import com.synerel.fargao.project.main.adapter.MultiAdapter;
import com.synerel.fargao.project.main.adapter.MusicToolAdapter;
import com.synerel.fargao.project.main.banner.AbSlidingPlayView;
import com.synerel.fargao.project.main.home.bean.HomeInfoBean;
import com.synerel.fargao.project.main.home.bean.InformationBean;
import com.synerel.fargao.project.main.home.bean.UserInformationBean;
import com.synerel.fargao.project.mine.user.UserHelper;
import com.synerel.fargao.project.musicbase.util.JsonUtil;
import com.synerel.fargao.project.musicbase.util.StarAnimationUtil;
import com.synerel.fargao.project.wegit.net.RequestAdapter;
import com.synerel.fargao.project.wegit.ui.TCFragment;
import com.synerel.fargao.project.wegit.util.CalendarUtil;
import com.synerel.fargao.project.wegit.util.SharedPreferenceUtil;
import com.synerel.fargao.project.widget.RecycleViewDivider;
import com.ixrotra.Constants;
import com.ixrotra.R;
import com.ixrotra.activity.MessageActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeInfoListFragment extends TCFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Delay in milliseconds, 2000, before each pull-to-refresh and load-more request is sent; both
	 * wait through a new Handler's postDelayed.
	 */
	private int delayMillis = 2000;
	private TextView tvMoreActivity;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * First page of information items; the item and child click listeners index into this list,
	 * and onRefresh replaces it with the newly fetched page 0.
	 */
	private List<InformationBean.ResultBean> list;
	/**
	 * Latest page returned by load more; its items are appended to the adapter, not to list.
	 */
	private List<InformationBean.ResultBean> listMore;
	/**
	 * Stays null until a non-empty page 0 arrives; onRefresh checks for null to choose between a
	 * full build and setNewData.
	 */
	private MultiAdapter multiAdapter;
	/**
	 * Compared with TOTAL_COUNTER on each load-more request; while it is below 18 another page is
	 * fetched.
	 */
	private int mCurrentCounter = 0;
	/**
	 * Page index for load more: the initial and refreshed requests send page 0, and each load-more
	 * run increments first, so the first run sends 1 and the next 2. A refresh that finds an
	 * adapter resets it to 0.
	 */
	private int page = 0;
	private static final int TOTAL_COUNTER = 18;
	private String url_prepare = "http://m.app.example/app-api/homeItem/getHome?homeVersion=0&requestTime=2017-11-24 00:00:00";
	private String url_prepare_more = "http://m.app.example/app-api/information/queryInformationList?requestTime=2017-11-24 00:00:00";
	/**
	 * Set once in onCreateView and formatted as yyyy-MM-dd HH:mm:ss for the requestTime parameter,
	 * so paging and refresh keep sending that first timestamp.
	 */
	private long mPullToRefreshTime;
	private View headView;
	private View headView1;
	private View headView3;
	private View headViewText;
	/**
	 * Response callbacks post their view work through this handler instead of touching views
	 * directly.
	 */
	private Handler handler = new Handler();
	/**
	 * Header module lists are kept as fields so the banner, grid and course click listeners can
	 * look up the tapped item's link when the tap happens.
	 */
	private List<HomeInfoBean.ResultBean.Module1ListBean> list1;
	private List<HomeInfoBean.ResultBean.Module2ListBean> list2;
	private List<HomeInfoBean.ResultBean.Module3ListBean> list3;
	private RecyclerView rvMusicTool;
	private RecyclerView rvCourse;
	private String homeVersion;
	private ProgressDialog progressDialog;
	private AbSlidingPlayView adView;
	private ImageView ivOverGuaranteCard;
	private LinearLayout headView2;
	private ImageView ivNoticication;
	private ImageView ivScrollToTop;
	/**
	 * Tada shake on the guarantee card, kept so onDestroyView can cancel its infinite repeat.
	 */
	private ObjectAnimator objectAnimator;

	/**
	 * Factory that attaches an empty arguments bundle.
	 */
	public static HomeInfoListFragment newInstance() {
		Bundle args = new Bundle();
		HomeInfoListFragment fragment = new HomeInfoListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without attaching; the caller attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_home_list, container, false);
		// Binding has to run before the bound swipeRefreshLayout and recyclerView are used below.
		ButterKnife.bind(this, view);
		swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.purple, R.color.yellow);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
		swipeRefreshLayout.setOnRefreshListener(this);
		mPullToRefreshTime = System.currentTimeMillis();
		homeVersion = SharedPreferenceUtil.getString("homeVersion");
		progressDialog = new ProgressDialog(mContext);
		ivScrollToTop = (ImageView) view.findViewById(R.id.iv_scroll_to_top);
		ivScrollToTop.setVisibility(View.GONE);
		// The header is inflated with no parent and kept detached until addHeadView gives it to
		// the adapter, so its children can be wired before any data arrives.
		headView = getActivity().getLayoutInflater().inflate(R.layout.home_head_layout, null);
		headView1 = headView.findViewById(R.id.module_home_1);
		adView = (AbSlidingPlayView) headView1.findViewById(R.id.ad_view);

		tvMoreActivity = (TextView) headView.findViewById(R.id.tv_activity_more);
		headView.findViewById(R.id.iv_notification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message screen opens only when isLogin returns true.
				if (UserHelper.isLogin(mFragmentContext)) {
					IntentAllActivityHelper.startActivity(mFragmentContext, MessageActivity.class, null, true);
				}
			}
		});
		tvMoreActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Builds a key=value link whose value is the activity page address with query
				// flags for the back button and top bar, then hands it to androidLink.
				String askUrl = Constants.USING_LIBRARY + "pageActivity/index" + "?topLeft=back&top=show";
				String url = "appCustomWebView" + "=" + askUrl;
				IntentAllActivityHelper.androidLink(mContext, url);
			}
		});
		headView2 = (LinearLayout) headView.findViewById(R.id.home_module_2);
		rvMusicTool = (RecyclerView) headView.findViewById(R.id.rv_music_tool);
		// Two columns, so five tools fill three rows.
		GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
		rvMusicTool.setLayoutManager(mLayoutManager);

		headView3 = headView.findViewById(R.id.module_home_3);
		rvCourse = (RecyclerView) headView3.findViewById(R.id.rv_course);
		LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
		// Courses scroll sideways inside the vertically scrolling feed.
		mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvCourse.setLayoutManager(mLayoutManager2);

		headViewText = headView.findViewById(R.id.module_home_text);
		ivOverGuaranteCard = (ImageView) view.findViewById(R.id.iv_over_guarante_card);
		ivNoticication = (ImageView) headView.findViewById(R.id.iv_notification);


		headViewText.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseListActivity.start(getActivity());
			}
		});

		//抖动动画
		objectAnimator = StarAnimationUtil.tada(ivOverGuaranteCard);
		// The shake repeats until onDestroyView cancels it.
		objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		objectAnimator.start();


		ivOverGuaranteCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches pass the stored value through unchanged, so whatever getString
				// returns, null included, reaches androidLink.
				String stringExtra = SharedPreferenceUtil.getString("exam_guaranteed_card");
				String url;
				if (stringExtra == null) {
					url = null;
				} else {
					url = stringExtra;
				}
				IntentAllActivityHelper.androidLink(mContext, url);
			}
		});

		//获取资讯列表
		OkHttpUtils.post()
				.url(Constants.USING_LIBRARY + Constants.HOME_INFORMATION_LIST)
				.addParams("page", "0")
				.addParams("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", mPullToRefreshTime))
				.build()
				.execute(new Callback<String>() {
					@Override
					public String parseNetworkResponse(Response response) throws Exception {
						// The body is read into a string here so onResponse receives the raw JSON.
						return response.body().string();
					}

					@Override
					public void onError(Call call, Exception e) {
						// After a failure no adapter is created; a later pull to refresh builds
						// the feed if it gets a non-empty page.
						Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Call call, final String resp) {
						// The list is built on the handler's thread. A failed request shows a toast
						// in onError, and the list stays empty until a pull to refresh succeeds.
						handler.post(new Runnable() {
							@Override
							public void run() {
								initRecycleView(resp);
							}
						});
					}
				});
		//获取用户信息
		OkHttpUtils.post().url(Constant.GET_USER_INFO + RequestAdapter.getForMyParams())
				.build()
				.execute(new Callback<String>() {
					@Override
					public String parseNetworkResponse(Response response) throws Exception {
						String string = response.body().string();
						return string;
					}

					// A failure leaves the notification icon as the layout set it.
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(Call call, final String resp) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								initUserInfo(resp);
							}
						});
					}
				});
		return view;
	}

	/**
	 * Attaches the header, then requests the banner, tool and course modules. It is called only
	 * from initRecycleView after multiAdapter exists, because addHeaderView needs the adapter.
	 */
	private void addHeadView() {
		//添加所有header
		multiAdapter.addHeaderView(headView);
		//轮播图等模块单独请求
		OkHttpUtils.post()
				.url(Constants.USING_LIBRARY + Constants.HOME_MODULE)
				.addParams("homeVersion", "0")
				.addParams("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", mPullToRefreshTime))
				.build()
				.execute(new Callback<String>() {
					@Override
					public String parseNetworkResponse(Response response) throws Exception {
						String resp = response.body().string();
						return resp;
					}

					// A failure leaves the header modules empty until a refresh succeeds.
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(Call call, final String resp) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								initRecycleView1(resp);
							}
						});
					}
				});
	}

	/**
	 * Inflates one slide, loads its image from path with Glide and appends it to the banner;
	 * slides are added in list order, so slide positions match list1 indexes.
	 */
	private void addBannerItem(String path) {
		View mPlayItemView = LayoutInflater.from(mContext).inflate(R.layout.ab_play_view_item, null);

		ImageView mPlayImage = (ImageView) mPlayItemView.findViewById(R.id.mPlayImage);
		Glide.with(mContext).load(path).into(mPlayImage);
		adView.addView(mPlayItemView);
	}

	/**
	 * Picks the notification icon from unread totals: messageCount 2 plus replyCount 0 gives 2,
	 * above zero, so the highlighted icon shows, while 0 plus 0 shows the default icon. An
	 * errorCode other than "0" shows a toast instead.
	 */
	private void initUserInfo(String string) {
		UserInformationBean userinfo = JsonUtil.jsonToBean(string, UserInformationBean.class);
		String errorCode = userinfo.getErrorCode();
		if (errorCode.equals("0")) {
			if (userinfo.getResult().getUserInfo().getMessageCount() + userinfo.getResult().getUserInfo().getReplyCount() > 0) {
				ivNoticication.setImageResource(R.drawable.icon_home_notification);
			} else {
				ivNoticication.setImageResource(R.drawable.icon_home_notification_default);
			}


		} else {
			Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Applies the module response: list1 feeds the banner, list2 the tool grid, list3 the course
	 * row. It runs after the first load and after each refresh, replacing slides and adapters each
	 * time.
	 */
	private void initRecycleView1(String resp) {
		HomeInfoBean result = JsonUtil.jsonToBean(resp, HomeInfoBean.class);
		String errorCode = result.getErrorCode();

		if (errorCode.equals("0")) {
			list1 = result.getResult().getModule1List();
			list2 = result.getResult().getModule2List();
			list3 = result.getResult().getModule3List();

			if (list1 != null) {
				if (list1.size() > 0) {
					// Playback stops and old slides are removed first, so a refresh replaces the
					// slides instead of appending a second set.
					adView.stopPlay();
					adView.removeAllViews();

					for (HomeInfoBean.ResultBean.Module1ListBean module1ListBean : list1) {
						addBannerItem(module1ListBean.getAndroidImg());
					}
					adView.startPlay();
					//点击事件
					adView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {
						@Override
						public void onClick(int position) {
							String uri = list1.get(position).getAndroidLink();
							String url;
							if (uri == null) {
								url = null;
							} else {
								url = uri;
							}
							IntentAllActivityHelper.androidLink(mContext, url);
						}
					});

				}
			}
			// Each response installs a new adapter; an empty list keeps whatever adapter the grid
			// already has.
			if (list2.size() > 0) {
				MusicToolAdapter musicToolAdapter = new MusicToolAdapter(mContext, R.layout.item_home_music_tool, list2);
				rvMusicTool.setAdapter(musicToolAdapter);
				musicToolAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						String androiLink = list2.get(position).getAndroidLink();
						String url;
						if (androiLink == null) {
							url = null;
						} else {
							url = androiLink;
						}
						IntentAllActivityHelper.androidLink(mContext, url);
					}
				});
			}
			if (list3.size() > 0) {
				CourseInfoAdapter courseInfoAdapter = new CourseInfoAdapter(mContext, R.layout.item_home_course_info, list3);
				rvCourse.setAdapter(courseInfoAdapter);
				courseInfoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						String androiLink = list3.get(position).getAndroidLink();
						String url;
						if (androiLink == null) {
							url = null;
						} else {
							url = androiLink;
						}
						IntentAllActivityHelper.androidLink(mContext, url);
					}
				});
			}
		} else {
			Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Parses page 0 and, when it holds items, builds the feed: adapter, load-more mode, header,
	 * scroll tracking, click listeners and paging. A null or empty result builds nothing, so the
	 * list stays blank.
	 */
	private void initRecycleView(String resp) {
		InformationBean informationBean = JsonUtil.jsonToBean(resp, InformationBean.class);
		String errorCode = informationBean.getErrorCode();

		if (errorCode.equals("0")) {
			list = informationBean.getResult();
			if (list != null) {
				if (list.size() > 0) {
					multiAdapter = new MultiAdapter(getActivity(), list);
					recyclerView.setAdapter(multiAdapter);
					multiAdapter.openLoadMore(1, true);
					//添加头布局 设置轮播图数据
					addHeadView();
					recyclerView.setAdapter(multiAdapter);
					recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
							super.onScrollStateChanged(recyclerView, newState);
						}

						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							//累计滚动距离
							totalDy = totalDy - dy;
							Log.i("TAG_DISTANCE", totalDy + "滑动了");
							super.onScrolled(recyclerView, dx, dy);
						}
					});
					multiAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
						@Override
						public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
							// The tapped row's informationType selects which list the more button
							// opens.
							InformationBean.ResultBean informationItemBean = list.get(position);
							//点击更多
							if (view.getId() == R.id.tv_right_btn) {
								InformationListActivity.start(mContext, String.valueOf(informationItemBean.getInformationType()));
							}
						}
					});
					//点击条目
					multiAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							InformationBean.ResultBean informationItemBean = list.get(position);
							// An id of 0 is treated as having no detail page, so the tap is
							// ignored.
							if (informationItemBean.getId() == 0) {
								return;
							} else {
								String s = String.valueOf(informationItemBean.getId());
								InformationDetailsActivity.start(getActivity(), s);
							}
						}
					});
					//加载更多
					LoadMore();
				}
			}
		} else {
			//处理错误问题
			Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Registers the paging listener. Each request waits delayMillis, increments page, then asks
	 * for that page with the original requestTime. Results are appended to the adapter, and
	 * isNextLoad tells it whether to keep offering more.
	 */
	private void LoadMore() {
		multiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				if (mCurrentCounter >= TOTAL_COUNTER) {
					multiAdapter.isNextLoad(false);
				} else {
					// The shared page counter is incremented only when the delayed runnable runs.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							page++;
							OkHttpUtils.post()
									.url(Constants.USING_LIBRARY + Constants.HOME_INFORMATION_LIST)
									.addParams("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", mPullToRefreshTime))
									.addParams("page", page + "")
									.build()
									.execute(new Callback<String>() {
										@Override
										public String parseNetworkResponse(Response response) throws Exception {
											return response.body().string();
										}

										@Override
										public void onError(Call call, Exception e) {
											// A failure passes false to isNextLoad, as the
											// empty-page and error-code branches do.
											multiAdapter.isNextLoad(false);
											Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
										}

										@Override
										public void onResponse(Call call, String json) {
											InformationBean informationBean = JsonUtil.jsonToBean(json, InformationBean.class);
											String errorCode = informationBean.getErrorCode();
											if (errorCode.equals("0")) {
												listMore = informationBean.getResult();
												// An empty or null page, or a non-zero error code,
												// ends loading and shows a toast.
												if (listMore != null && listMore.size() > 0) {
													// Appended to the adapter's data, so the new items
													// follow the rows already shown.
													multiAdapter.addData(listMore);
													multiAdapter.isNextLoad(true);
												} else {
													multiAdapter.isNextLoad(false);
													Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
												}
											} else {
												multiAdapter.isNextLoad(false);
												Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
											}
										}
									});
						}
					}, delayMillis);
				}
			}
		});
	}

	/**
	 * After delayMillis, requests page 0 and the header modules again. The list result either
	 * builds the feed from scratch or swaps in the new page with setNewData and resets page. Both
	 * the error and response paths of the list request clear the spinner.
	 */
	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				OkHttpUtils.post()
						.url(Constants.USING_LIBRARY + Constants.HOME_INFORMATION_LIST)

						.addParams("page", "0")
						.addParams("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", mPullToRefreshTime))
						.build()
						.execute(new Callback<String>() {
							@Override
							public String parseNetworkResponse(Response response) throws Exception {
								return response.body().string();
							}

							@Override
							public void onError(Call call, Exception e) {
								swipeRefreshLayout.setRefreshing(false);
								Toast.makeText(getActivity(), "网络不好或解析错误", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onResponse(Call call, String json) {
								// Cleared before parsing, so the spinner stops even when the
								// result is empty or has an error code.
								swipeRefreshLayout.setRefreshing(false);
								InformationBean informationBean = JsonUtil.jsonToBean(json, InformationBean.class);
								String errorCode = informationBean.getErrorCode();
								if (errorCode.equals("0")) {

									list = informationBean.getResult();
									if (list != null) {
										if (list.size() > 0) {
											// Without an adapter yet, initRecycleView builds it with
											// the header, click listeners and load more.
											if (multiAdapter == null) {
												initRecycleView(json);
											} else {
												multiAdapter.setNewData(list);
												// Reset after setNewData, so the next load-more run
												// increments page to 1 and fetches the page after
												// the new first one.
												page = 0;
											}
										}
									}
								} else {
									Toast.makeText(getActivity(), "解析错误", Toast.LENGTH_SHORT).show();
								}
							}
						});
				//刷新头部模块
				OkHttpUtils.post()

						.url(Constants.USING_LIBRARY + Constants.HOME_MODULE)
						.addParams("homeVersion", "0")
						.addParams("requestTime", CalendarUtil.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", mPullToRefreshTime))
						.build()
						.execute(new Callback<String>() {
							@Override
							public String parseNetworkResponse(Response response) throws Exception {
								String resp = response.body().string();
								return resp;
							}

							@Override
							public void onError(Call call, Exception e) {
							}

							@Override
							public void onResponse(Call call, final String resp) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Same path as the first load, so slides and grid adapters
										// are rebuilt from the fresh module data.
										initRecycleView1(resp);
									}
								});
							}
						});

			}
		}, delayMillis);
	}

	/**
	 * Running sum of -dy from onScrolled, read only by its log line.
	 */
	private int totalDy = 0;

	/**
	 * Jumps to position 0 without a smooth scroll.
	 */
	public void scrollTop() {
		//推到recyclerView顶端
		recyclerView.scrollToPosition(0);

	}

	@Override
	public void onDestroyView() {
		// The shake repeats indefinitely, so it is cancelled here before the view is torn down.
		if (objectAnimator != null) {
			objectAnimator.cancel();
		}
		super.onDestroyView();
	}
}
