/*
 * Lets the user choose which dictionary tags of one type are kept. initData loads the stored
 * DictEntity rows whose TYPE matches the intent's "type" extra into mList, which the grid
 * displays. It also puts a JSON-made copy of the same rows into baseList. Grid clicks flip
 * checkedType in place, and 0 counts as kept. Save needs at least one kept tag, writes mList and
 * returns RESULT_OK. Closing through the title icon or the back key writes baseList instead, so
 * the stored rows return to their state at load.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.db.DictEntityDao;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：标签选择
 */
public class ChooseDictActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Read from the intent in initView, before initData uses it as the TYPE query argument.
     */
    private String valueType;
    /**
     * Holds the rows shown and toggled by the grid; the adapter is built over this same list
     * instance.
     */
    private List<DictEntity> mList=new ArrayList<>();
    private UniversalAdapter<DictEntity> mAdapter;
    private DictEntityDao dictEntityDao;
    /**
     * Holds copies made before any toggle, so close can undo the changes made on this screen.
     */
    private List<DictEntity> baseList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dict);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    public void initView() {
        baseTitleName.setText("调整标签");
        valueType=getIntent().getStringExtra("type");
        baseTitleRightText.setText("保存");
        // Each row is drawn from its checkedType: 0 shows blue text on the blue rounded
        // background, and any other value shows the grey line style.
        mAdapter=new UniversalAdapter<DictEntity>(mActivity,mList,R.layout.tab_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, DictEntity dictEntity) {
                TextView textView = holder.getView(R.id.tv_tab_name);
                textView.setText(dictEntity.getTitle());
                if(dictEntity.getCheckedType()==0){
                    textView.setTextColor(mActivity.getResources().getColor(R.color.blue));
                    textView.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_line_round_bg));
                }else{
                    textView.setTextColor(mActivity.getResources().getColor(R.color.lineColor));
                    textView.setBackground(mActivity.getResources().getDrawable(R.drawable.line_color_round_bg));
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }

    /**
     * 存到根据条件查询到数据到list中
     */
    private void initData() {
        try {
            // Any exception here leaves both lists empty and only shows a toast; dictEntityDao may
            // then still be null, which close checks before writing.
            dictEntityDao = MyApp.getDaoSession().getDictEntityDao();
            List<DictEntity> dictEntityList = dictEntityDao.queryRaw("where TYPE=?", valueType);
            // 将转成字符串，再转成list，防止原集合被改变
            String jsonStr=JSON.toJSONString(dictEntityList);
            mList.addAll(dictEntityList);
            baseList.addAll(JSON.parseArray(jsonStr,DictEntity.class));
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            showToast("数据库异常，请重新登录后重试");
        }
    }
    /**
     * 初始化监听
     */
    private void initListener() {
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The position indexes mList directly because the adapter shows that list. A value of
            // 0 becomes 1 and any other value becomes 0, then the grid is redrawn.
            DictEntity dictEntity = mList.get(position);
            if(dictEntity.getCheckedType()==0){
                dictEntity.checkedType = 1;
            }else{
                dictEntity.checkedType = 0;
            }
            mAdapter.notifyDataSetChanged();

        });

    }




    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                close();
                break;
            case R.id.base_title_right_text:
                save();
                break;
        }
    }

    /**
     * 监听回退键
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Writes the load-time copies back, so the stored rows match what was read at load,
        // whatever was toggled here.
        if (baseList!=null&&dictEntityDao!=null){
            // 还原标签状态
            dictEntityDao.updateInTx(baseList);
        }

        finish();
    }

    /**
     * 保存
     */
    private void save(){
        // Counts kept tags. For example, five tags all toggled to 1 give num 0, so save is refused
        // and the screen stays open.
        int num=0;
        for (DictEntity entity:mList){
            if(entity.getCheckedType()==0){
                num++;
            }
        }

        // 至少留一个标签
        if(num<=0){
            showToast("最少需保留一个标签");
        }else{
            // The result is set before finish so the calling screen receives RESULT_OK, and only
            // then are the toggled rows written.
            setResult(RESULT_OK);
            showToast("保存成功");
            dictEntityDao.updateInTx(mList);
            finish();
        }
    }
}
