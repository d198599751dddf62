/*
 * Builds a service-center screen: a banner of featured items fetched from the server on every
 * resume, above a vertical list of action groups, each shown as a four-column grid of icon
 * shortcuts. onCreateView binds the views, then initView reads the optional position argument and
 * creates the outer adapter, then initData fills the fixed groups into the list that adapter
 * holds, so initView must run first. A tapped shortcut goes to itemAction, which uses the entry's
 * type code to open a web page, an installed external app or an in-app screen. A tapped banner
 * image is routed by its type string to a detail loader, which usually fetches the item by id and
 * opens the matching activity with it.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.ExternalActionModel;
import com.ralrobex.tvstationproject.model.ExternalGruopActionModel;
import com.ralrobex.tvstationproject.model.HomePageImg;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.activity.common.WebViewActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.FMListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.LiveTvListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.ColumnDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.GlideImageLoader;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.tvstationproject.utils.SystemUtils;
import com.ralrobex.wenzheng.ui.activity.WenZhengMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ServiceCenterFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * below are only valid between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.tv_news_title_name)
    TextView tvNewsTitleName;
    @BindView(R.id.text_title)
    TextView textTitle;

    /**
     * Outer adapter over mList; it is created in initView and notified at the end of initData.
     */
    private RecyclerAdapter<ExternalGruopActionModel> mAdapter;
    /**
     * One entry per action group; initData fills four groups, or cuts the list to a single group
     * when a position argument is given.
     */
    private List<ExternalGruopActionModel> mList = new ArrayList<>();
    /**
     * Banner items from the last home-page response; banner click positions index into this list,
     * so it must stay in the same order as the images handed to the banner.
     */
    private List<HomePageImg> topNewsList = new ArrayList<>();
    /**
     * These four sublists are each shared by reference with their group model and cleared before
     * refilling in initData, because the fields outlive the view when onCreateView runs again.
     */
    private List<ExternalActionModel> bmcxList = new ArrayList<>();//便民查询
    private List<ExternalActionModel> tcshList = new ArrayList<>();//同城生活
    private List<ExternalActionModel> zwdtList = new ArrayList<>();//政务大厅
    private List<ExternalActionModel> zwyList = new ArrayList<>();//政企云
    /**
     * Group index from the arguments, or -1 to show every group; read in initView and used in
     * initData.
     */
    private int position;
    /**
     * Maps a package name, as stored in a type-1 entry's uri, to the name shown in the
     * not-installed toast; a package missing from the map gets no toast at all.
     */
    private Map<String, String> appMap;//包名对应应用名称

    /**
     * Mobile travel page reused by the train, flight, travel and hotel entries.
     */
    private final String XIE_CHENG = "http://m.ctrip.com/html5/?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID&" +
            "sourceid=2135&popup=close&openapp=3";
    /**
     * Web page reused by the housing and job entries.
     */
    private final String m_58_com = "https://m.58.com/xt/";

    /**
     * Empty public constructor needed because the framework recreates fragments by reflection;
     * create instances through newInstance so the arguments bundle exists, because initView reads
     * it.
     */
    public ServiceCenterFragment() {
    }

    /**
     * Creates the fragment with an empty arguments bundle, so position falls back to -1 and all
     * groups are shown.
     */
    public static ServiceCenterFragment newInstance() {
        Bundle args = new Bundle();
        ServiceCenterFragment fragment = new ServiceCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment showing only one group; position must be 0 to 3, the indexes of the
     * four groups initData builds, otherwise mList.get throws. Example: 2 keeps only the third
     * group and hides the page title.
     */
    public static ServiceCenterFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ServiceCenterFragment fragment = new ServiceCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_center, container,
                false);
        // Binding must come before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this, view);

        // initView must precede initData: it sets position and creates mAdapter, and initData uses
        // both.
        initView();
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on first creation, so returning to the screen reloads the
        // featured items.
        getHomeData();
    }

    /**
     * Rebuilds the fixed shortcut catalogue. Each entry carries a label, an icon resource, a uri
     * and a type code: 0 opens the uri in WebViewActivity, 1 treats it as a package name to
     * launch, 2 treats it as an activity class name. An empty uri makes the entry show the
     * not-available toast whatever its type.
     */
    private void initData() {
        // Clearing first keeps a second onCreateView on the same instance from appending duplicate
        // entries.
        mList.clear();
        bmcxList.clear();
        tcshList.clear();
        zwdtList.clear();
        zwyList.clear();
        // Keys must match the type-1 uris exactly, or the not-installed toast is skipped.
        appMap = new HashMap<>();
        appMap.put("com.sankuai.meituan", "美团");
        appMap.put("com.eg.android.AlipayGphone", "支付宝");
        appMap.put("ctrip.android.view", "携程");
        appMap.put("com.sankuai.movie", "猫眼APP");
        appMap.put("com.wuba", "58同城");
        appMap.put("com.Kingdee.Express", "快递100");
        appMap.put("com.sdu.didi.psnger", "滴滴");

        appMap.put("cn.xuexi.android", "学习强国");

        bmcxList.add(new ExternalActionModel("汽车违章", R.mipmap.icon_wei_zhang_cha_xun,
                "http://m.cwz123.com/province/",0));
        bmcxList.add(new ExternalActionModel("快递查询", R.mipmap.icon_kuai_di,
                "https://m.kuaidi100.com/index.jsp?from=openv",0));
        bmcxList.add(new ExternalActionModel("水费缴纳", R.mipmap.icon_jiao_fei, "com.eg.android.AlipayGphone",1));
        bmcxList.add(new ExternalActionModel("电费缴纳", R.mipmap.icon_jiao_fei, "com.eg.android.AlipayGphone",1));
        bmcxList.add(new ExternalActionModel("暖气费缴纳", R.mipmap.icon_jiao_fei, "com.eg.android.AlipayGphone",1));
        bmcxList.add(new ExternalActionModel("充话费", R.mipmap.icon_hua_fei, "com.eg.android.AlipayGphone",1));
        // Empty uri: tapping this entry shows the not-available toast.
        bmcxList.add(new ExternalActionModel("预约挂号", R.mipmap.icon_gua_hao, "",0));
        bmcxList.add(new ExternalActionModel("火车票", R.mipmap.icon_huo_che, XIE_CHENG,0));
        bmcxList.add(new ExternalActionModel("飞机票", R.mipmap.icon_fei_ji, XIE_CHENG,0));
        bmcxList.add(new ExternalActionModel("滴滴出行", R.mipmap.icon_di_di, "com.sdu.didi.psnger",1));
        mList.add(new ExternalGruopActionModel("便民查询", bmcxList));

        // Type 1 with an empty uri still ends in the not-available toast, since itemAction checks
        // the uri before the type.
        tcshList.add(new ExternalActionModel("车友会", R.mipmap.icon_che_you, "",1));
        tcshList.add(new ExternalActionModel("吃货街", R.mipmap.icon_chi_huo_jie, "http://i.meituan.com/",0));
        tcshList.add(new ExternalActionModel("看电影", R.mipmap.icon_kan_dian_ying, "http://m.maoyan.com/",0));
        tcshList.add(new ExternalActionModel("去旅行", R.mipmap.icon_lv_xing, XIE_CHENG,0));
        tcshList.add(new ExternalActionModel("房屋租售", R.mipmap.icon_zu_pin, m_58_com,0));
        tcshList.add(new ExternalActionModel("求职招聘", R.mipmap.icon_qiu_zhi, m_58_com,0));
        tcshList.add(new ExternalActionModel("酒店出行", R.mipmap.icon_jiu_dian, XIE_CHENG,0));
        tcshList.add(new ExternalActionModel("教育培训", R.mipmap.icon_jiao_yu, "",1));
        mList.add(new ExternalGruopActionModel("同城生活", tcshList));

        // Every entry in this group opens the same page in the web view; only the label and icon
        // differ.
        zwdtList.add(new ExternalActionModel("设立变更", R.mipmap.icon_slbg,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("准营准办", R.mipmap.icon_zyzb,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("职业资格", R.mipmap.icon_zyzg,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("社会保障", R.mipmap.icon_shbz,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("证件办理", R.mipmap.icon_zjbl,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("知识产权", R.mipmap.icon_zscq,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("环保绿化", R.mipmap.icon_hblh,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("文化体育", R.mipmap.icon_whty,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("公用事业", R.mipmap.icon_ggaq,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("医疗卫生", R.mipmap.icon_ylws,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("行政缴费", R.mipmap.icon_jiao_fei,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("婚姻登记", R.mipmap.icon_zyzg,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("规划建设", R.mipmap.icon_ghjs,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("住房保障", R.mipmap.icon_zfbz,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("生育收养", R.mipmap.icon_sysy,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("交通出行", R.mipmap.icon_jtcx,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("旅游观光", R.mipmap.icon_lv_xing,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("出境入境", R.mipmap.icon_cjrj,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("消费维权", R.mipmap.icon_sfgz,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("公共安全", R.mipmap.icon_ggaq,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("司法公证", R.mipmap.icon_sfgz,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("就业创业", R.mipmap.icon_jycy,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("教育科研", R.mipmap.icon_jyky,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("户籍办理", R.mipmap.icon_zyzg,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("抵押质押", R.mipmap.icon_zfbz,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("民族宗教", R.mipmap.icon_mzzj,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("离职退休", R.mipmap.icon_lztx,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("死亡殡葬", R.mipmap.icon_lztx,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        zwdtList.add(new ExternalActionModel("其他", R.mipmap.icon_qt,
                "http://www.hbzwfw.gov.cn/hbzw/threesxcx/itemList/gr_index.do?webId=1&zt=07&deptid=",0));
        mList.add(new ExternalGruopActionModel("政务大厅", zwdtList));

        // Type 2: the uri is a fully qualified class name, loaded by reflection in itemAction.
        zwyList.add(new ExternalActionModel("掌上问政", R.mipmap.icon_wen_zheng,
                WenZhengMainActivity.class.getName(),2));
        zwyList.add(new ExternalActionModel("学习强国", R.mipmap.icon_qiang_guo, "https://www.xuexi.cn/",0));
        mList.add(new ExternalGruopActionModel("政企云", zwyList));
        
        // Keeps only the selected group. Example: position 3 leaves just the last group, whose two
        // entries fill part of one grid row.
        if (position != -1) {
            ExternalGruopActionModel externalGruopActionModel = mList.get(position);
            mList.clear();
            mList.add(externalGruopActionModel);
        }
        
        // mAdapter holds mList by reference, so notifying it is enough to show the new contents.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the position argument, builds the two-level list and configures the banner and title.
     * getArguments must not be null here, which holds when the fragment comes from newInstance.
     */
    private void initView() {
        position = getArguments().getInt("position", -1);
        // A single-group screen hides the page title.
        if (position != -1) {
            textTitle.setVisibility(View.GONE);
        }

        // Each outer row shows the group name and a nested grid of that group's entries.
        mAdapter = new RecyclerAdapter<ExternalGruopActionModel>(mActivity, mList,
                R.layout.service_group_item_layout) {
            @Override
            protected void convert(ViewHolder holder, ExternalGruopActionModel model, int position) {
                holder.setText(R.id.text_name, model.getActionName());
                // This RecyclerView is looked up inside the row and is a different view from the
                // fragment's own recyclerView field.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // A fresh inner adapter is built every time a row is bound, over the group's own
                // action list.
                RecyclerAdapter<ExternalActionModel> adapter = new RecyclerAdapter<ExternalActionModel>(mActivity,
                        model.getActionList(), R.layout.service_action_item_layout) {
                    @Override
                    protected void convert(ViewHolder holder, ExternalActionModel externalActionModel, int position) {
                        holder.setText(R.id.text_action_name, externalActionModel.getActionName());
                        ImageView iv_action_item = (ImageView) holder.getView(R.id.iv_action_item);
                        // A failed icon load is caught so the rest of the cell still binds.
                        try {
                            ImageLoader.loadImageResurce(mActivity, externalActionModel.getActionIcon(),
                                    iv_action_item);
                        } catch (Exception e) {

                        }
                    }
                };
                // Nested scrolling is off so the inner grid does not scroll on its own inside the
                // outer list.
                recyclerView.setNestedScrollingEnabled(false);
                // Four columns per row: the ten entries of the first group fill rows of 4, 4 and
                // 2.
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
                recyclerView.setAdapter(adapter);
                // The inner click index is relative to this group's list, which is why the group
                // model is passed along with it.
                adapter.setOnItemClickListener((view, position1) -> itemAction(model, position1));
            }
        };

        // Same setting on the outer list, so it does not take part in nested scrolling with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // GlideImageLoader turns each string in the image list into the banner picture.
        bannerView.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        bannerView.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);

        // Pushes the title down by the status bar height so it is not drawn under the status bar;
        // the cast requires textTitle's parent to be a LinearLayout.
        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textTitle
                .getLayoutParams();
        lp.topMargin = statusBarHeight;//需bottomMargin和rightMargin的仿照即可
        textTitle.setLayoutParams(lp);
    }

    /**
     * Dispatches a tapped shortcut. The uri is checked first, so an empty uri always gives the
     * not-available toast; otherwise the type picks the route, and any type other than 0, 1 or 2
     * does nothing.
     */
    final void itemAction(ExternalGruopActionModel model, int position1) {
        // position1 comes from the inner grid, so it indexes the group's list, not mList.
        ExternalActionModel actionModel = model.getActionList().get(position1);

        if (!StringUtlis.isEmpty(actionModel.getUri())) {
            if (actionModel.getType() == 0) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", actionModel.getUri());
                intent.putExtra("title", actionModel.getActionName());
                startActivity(intent);
            } else if (actionModel.getType() == 1){
                //跳转外站APP
                String appName = appMap.get(actionModel.getUri());
                //首先判断是否安装此应用程序
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, so the not-installed path is normally reached through the catch
                    // below.
                    PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(actionModel.getUri(), 0);
                    // The null check and the catch share the same handling: with no name in appMap
                    // the tap is ignored silently, otherwise a toast names the missing app.
                    if (packageInfo == null){
                        //判断名字是否为空，为空直接返回
                        if (TextUtils.isEmpty(appName)){
                            return;
                        }
                        showToast("未安装" + appName);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    //判断名字是否为空，为空直接返回
                    if (TextUtils.isEmpty(appName)){
                        return;
                    }
                    showToast("未安装" + appName);
                    return;
                }

                //构建启动应用的Intent
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(actionModel.getUri());
                mActivity.startActivity(intent);

            }else if (actionModel.getType() == 2){
                try {
                    // Loads the activity class named by the uri; a bad name is caught and logged,
                    // so the tap has no visible effect.
                    Class<?> aClass = Class.forName(actionModel.getUri());
                    Intent intent = new Intent(mActivity,aClass);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        } else {
            showToast("功能暂未开放");
        }
    }

    /**
     * Routes banner taps by the clicked item's type string; an unknown type falls through the
     * switch and does nothing.
     */
    private void initListener() {
        bannerView.setOnBannerListener(position -> {
            // When the fallback image is shown, topNewsList is empty, so tapping it returns here.
            if (topNewsList == null || topNewsList.size() <= 0) {
                return;
            }
            HomePageImg homePageImg = topNewsList.get(position);
            switch (homePageImg.getType()) {
                case "news"://新闻
                    // News needs no prefetch: only the id is passed on.
                    getNewsDetail(homePageImg.getInfoId());
                    break;
                case "video"://视频
                    getShortVideoDetail(homePageImg.getInfoId());
                    break;
                case "columnLive"://栏目直播
                    getTVDetail(homePageImg.getInfoId());
                    break;
                case "onlineLive"://上线直播
                    getLiveDetail(homePageImg.getInfoId());
                    break;
                case "specialColumn"://精品栏目
                    getBoutiqueVideoDetail(homePageImg.getInfoId());
                    break;
                case "vote"://活动专题
                    getActivitiesDetail(homePageImg.getInfoId());
                    break;
                case "columnLiveFM"://FM直播
                    getFMDetail(homePageImg.getInfoId());
                    break;
            }
        });
    }

    /**
     * Fetches the vote item by id, then opens ActivitiesDetailActivity with the parsed entity as
     * the data extra. A progress dialog is shown before the request and hidden in both callbacks;
     * on error nothing else happens.
     */
    private void getActivitiesDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/api/vote/queryById" +
                        joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // The entity is read from the result field of the response body.
                        String jsonObject = body.optString("result");
                        VoteEntity entity = JSON.parseObject(jsonObject, VoteEntity.class);
                        Intent intent = new Intent(mActivity, ActivitiesDetailActivity.class);
                        intent.putExtra("data", entity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Same pattern as getActivitiesDetail, for a featured column: the result becomes a
     * SpecialCloumn passed to GoodProgramDetailActivity.
     */
    private void getBoutiqueVideoDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity,
                "https://dcdn.tvstation.example/jeecg-boot/specialCloumn/specialCloumn/queryById" +
                        joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        String jsonObject = body.optString("result");
                        SpecialCloumn entity = JSON.parseObject(jsonObject, SpecialCloumn.class);
                        Intent intent = new Intent(mActivity, GoodProgramDetailActivity.class);
                        intent.putExtra("data", entity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * First of two chained requests: it fetches the short-video record, and toVideoDetail then
     * fetches its play info to choose a player. The dialog shown here stays up through both
     * requests and is hidden by whichever callback ends the chain.
     */
    private void getShortVideoDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/video/video/queryById" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The dialog is left open here; toVideoDetail's callbacks close it.
                        String jsonObject = body.optString("result");
                        ShortVideoEntity entity = JSON.parseObject(jsonObject, ShortVideoEntity.class);
                        toVideoDetail(entity);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Asks for the play info of the entity's video and picks the player activity from the first
     * play entry's dimensions. If the list is missing or empty, the dialog is hidden and no screen
     * opens.
     */
    private void toVideoDetail(ShortVideoEntity entity) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", entity.getVideoId());
        params.put("videoType", "video");
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        List<VideoListEntity> playInfoList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                        if (playInfoList != null && playInfoList.size() > 0) {
                            VideoListEntity videoListEntity = playInfoList.get(0);
                            Intent intent;
                            // Portrait only when strictly taller than wide: 720x1280 opens the
                            // vertical player, while 1280x720 or a square 1080x1080 opens the
                            // horizontal one.
                            if (videoListEntity.getWidth() < videoListEntity.getHeight()) {
                                intent = new Intent(mActivity, ShortVideoVerticalActivity.class);
                            } else {
                                intent = new Intent(mActivity, ShortVideoHorizontalActivity.class);
                            }
                            // The player receives the entity from the first request, not the play
                            // info.
                            intent.putExtra("data", entity);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Opens the news screen straight away with the id; unlike the other loaders it makes no
     * request and shows no dialog.
     */
    private void getNewsDetail(String id) {
        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
        intent.putExtra("newsId", id);
        startActivity(intent);
    }

    /**
     * Same pattern as getActivitiesDetail: the result is parsed as CloumnLive and opened in
     * FMListActivity.
     */
    private void getFMDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/cloumnFmLive/cloumnFmLive/queryById" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        String jsonObject = body.optString("result");
                        CloumnLive entity = JSON.parseObject(jsonObject, CloumnLive.class);
                        Intent intent = new Intent(mActivity, FMListActivity.class);
                        intent.putExtra("data", entity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Same as getFMDetail except for the endpoint and LiveTvListActivity as target; both parse
     * into CloumnLive.
     */
    private void getTVDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/cloumnLive/cloumnLive/queryById" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        String jsonObject = body.optString("result");
                        CloumnLive entity = JSON.parseObject(jsonObject, CloumnLive.class);
                        Intent intent = new Intent(mActivity, LiveTvListActivity.class);
                        intent.putExtra("data", entity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Same pattern, parsing an OnlineLive and opening ColumnDetailActivity.
     */
    private void getLiveDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/onlineLive/queryById" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        String jsonObject = body.optString("result");
                        OnlineLive entity = JSON.parseObject(jsonObject, OnlineLive.class);
                        Intent intent = new Intent(mActivity, ColumnDetailActivity.class);
                        intent.putExtra("data", entity);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }


    /**
     * Loads the home-page payload and refreshes the banner from its appTopNews array. It is called
     * from onResume, so topNewsList is replaced on each resume; errors are ignored and the banner
     * keeps what it had.
     */
    private void getHomeData() {
        HttpUtils.getInstance().GET(mActivity, "https://dcdn.tvstation.example/jeecg-boot/homePage/homePage/appHome",
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        JSONObject result = body.optJSONObject("result");

                        // Cleared before refilling so repeated resumes do not stack items; a
                        // missing array leaves the list empty and leads to the fallback below.
                        topNewsList.clear();
                        List<HomePageImg> appTopNews = JSON.parseArray(result.optString("appTopNews"),
                                HomePageImg.class);
                        if (appTopNews != null) {
                            topNewsList.addAll(appTopNews);
                        }

                        if (topNewsList != null && topNewsList.size() > 0) {
                            tvNewsTitleName.setVisibility(View.VISIBLE);
                            // The caption shows the first item's title only; it does not change as
                            // the banner turns.
                            tvNewsTitleName.setText(topNewsList.get(0).getTitle());
                            List<String> imageList = new ArrayList<>();
                            // Images are added in list order so banner position N maps back to
                            // topNewsList item N in the click listener.
                            for (HomePageImg adEntity : topNewsList) {
                                imageList.add(ImageLoader.handleImagePath(adEntity.getCoverUrl()));
                            }
                            bannerView.setImages(imageList);
                            bannerView.start();
                        } else {
                            // With no items, a single default image is shown; the caption becomes
                            // visible but keeps whatever text it held, and taps on this image are
                            // ignored because topNewsList is empty.
                            tvNewsTitleName.setVisibility(View.VISIBLE);
                            List<String> imageList = new ArrayList<>();
                            imageList.add("http://www.tvstation.example/img/banner_01.jpg");
                            bannerView.setImages(imageList);
                            bannerView.start();
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used after this
        // point.
        unbinder.unbind();
    }

}
