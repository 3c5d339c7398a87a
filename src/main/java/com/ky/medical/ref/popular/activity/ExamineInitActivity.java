/*
 * Shows the start screen for checking drugs taken together: a list of earlier checks read from the
 * local app database, and a button that opens the drug search screen. Tapping a history entry
 * opens one of two screens. An entry with a nonzero check id opens the detail screen for that
 * single pair. Any other entry rebuilds the full result list from its stored search IDs and opens
 * the list screen. getNextPageList builds that list: the reference database expands each searched
 * drug into related drug records, records from different searched drugs are paired, ordered and
 * deduplicated, and the candidate pairs go back to the reference DAO for check results.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.bean.DrugCheckBean;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 药物联用检查首页
 */
public class ExamineInitActivity extends Activity  implements AdapterView.OnItemClickListener{

    
    /**本地库**/
    private AppDao appDao;
    /**
     * Used only by getNextPageList, both to expand searched drugs and to fetch check results for
     * the candidate pairs.
     */
    private ReferenceDao refDao;
    
    private Context _context;
    /**“添加药物+”按钮**/
    private Button addButton;
    
    /**
     * Made visible only when history exists; nothing here hides it again.
     */
    private RelativeLayout examineHistoryLayout;
    /**历史记录列表**/
    private ListView examineHistoryListView;
    private DrugCheckHistoryListAdapter examineHistoryListAdapter;
    /**
     * The same list instance is handed to the adapter, so onItemClick can index it by the clicked
     * position.
     */
    private List<ExamineHistoryBean> examineHistoryList;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_init);
        _context = this;
        // Both DAOs must exist before initListView runs, because that method reads history through
        // appDao.
        appDao = DaoFactory.getAppDaoInstance(_context);
        refDao = DaoFactory.getReferenceDaoInstance(_context);
        
        TextView viewTV = (TextView) this.findViewById(R.id.tv_title);
        viewTV.setText(R.string.title_examine_main);

        initListView();
        initButtonView();
    }
    /**
     * 初始化列表
     */
    private void initListView() {
        examineHistoryLayout = (RelativeLayout) findViewById(R.id.history_layout);
        examineHistoryListView = (ListView) findViewById(R.id.dataHistoryListView);
        examineHistoryList = appDao.getExamineHistoryList();
        examineHistoryListAdapter = new DrugCheckHistoryListAdapter(_context,examineHistoryList);
        examineHistoryListView.setAdapter(examineHistoryListAdapter);
        
        // With no history records the layout keeps its layout-file visibility.
        if(examineHistoryList.size()>0){
            examineHistoryLayout.setVisibility(View.VISIBLE);
        }
        
        examineHistoryListView.setOnItemClickListener(this);
    }
    /**
     * 初始化按钮
     */
    private void initButtonView() {
        addButton = (Button) findViewById(R.id.btn_examine_add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // No extras are passed, so the search screen starts without any preselected drugs.
                Intent intent = new Intent(); 
                intent.setClass(_context, ExamineDrugSearchActivity.class); 
                startActivity(intent);  
            }
        });
    }
    
    /**
     * 单步联用查看注意事项
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExamineHistoryBean obj = examineHistoryList.get(position);
        Intent intent = new Intent(); 
        
        // A zero check id marks an entry that stores its searched drug IDs as a ';'-separated
        // string, for example "12;34;56". Any other value means the entry already names one pair
        // of drugs.
        if(obj.drugDrugCheckId==0){
            // String.split drops trailing empty pieces, so "12;34;" still yields two IDs. Each
            // piece must be numeric, because getNextPageList parses it as an Integer.
            String[] searchIds = obj.searchConditionId.split(";");
            List<DrugCheckBean> resultList = getNextPageList(searchIds);
            Bundle bundle = new Bundle();  
            // Bundle.putSerializable can carry the list only if the list and its elements are
            // Serializable, hence the cast.
            bundle.putSerializable("drugDrugCheckList", (Serializable) resultList);  
            intent.putExtras(bundle);
            
            intent.setClass(_context, ExamineDrugActivity.class); 
        }else{
            // Passes both the pair being shown and the two drugs originally searched, each with an
            // ID and a name.
            intent.putExtra("drugOneID", obj.viewDrugOne);         
            intent.putExtra("drugTwoID", obj.viewDrugTwo);  
            
            intent.putExtra("drugOneName", obj.viewDrugOneName);         
            intent.putExtra("drugTwoName", obj.viewDrugTwoName); 
            
            intent.putExtra("searchDrugOne", obj.searchDrugOne);         
            intent.putExtra("searchDrugTwo", obj.searchDrugTwo);  
            
            intent.putExtra("searchDrugOneName", obj.searchDrugOneName);         
            intent.putExtra("searchDrugTwoName", obj.searchDrugTwoName);             
            
            intent.setClass(_context, ExamineDetailActivity.class); 
        }
        startActivity(intent);
    }
    /**
     * 根据检索药物ID生成两两不重复的联用组合，并查询联用检查结果
     */
    private List<DrugCheckBean> getNextPageList(String[] searchIds){
        List<DrugCheckBean> drugCheckBeanList;
        List<List<DrugCheckBean>> drugCheckList = new ArrayList<List<DrugCheckBean>>();
        for (int i=0; i<searchIds.length; i++) {
            // new Integer(String) throws NumberFormatException if a piece isn't a decimal number.
            Integer drugID = new Integer(searchIds[i]);
            List<DrugInfo> drugList = refDao.getRelationDrugInfoList(drugID);
            // If the name lookup returns null, searchDrugOneName is left unset on every record of
            // this group.
            DrugInfo obj = refDao.getDrugName(drugID);
            drugCheckBeanList = new ArrayList<DrugCheckBean>();
            for (DrugInfo objTemp:drugList) {
                DrugCheckBean newObj = new DrugCheckBean();
                newObj.setOneID(objTemp.drugID);
                newObj.setOneName(objTemp.name_view);
                newObj.setSearchDrugOne(drugID);
                if (obj != null) {
                    newObj.setSearchDrugOneName(obj.name_view);
                }
                drugCheckBeanList.add(newObj);
            }
            drugCheckList.add(drugCheckBeanList);
        }
        
        drugCheckBeanList = new ArrayList<DrugCheckBean>();
        List<String> drugCheckIdList = new ArrayList<String>();
        for (int i=0;i<drugCheckList.size();i++) {
            // Starting j at i + 1 visits each unordered pair of groups exactly once.
            for (int j=i+1;j<drugCheckList.size();j++) {
                for(DrugCheckBean objOne:drugCheckList.get(i)){
                    for(DrugCheckBean objTwo:drugCheckList.get(j)){
                        DrugCheckBean drugCheckBean = new DrugCheckBean();
                        
                        // The smaller ID always becomes drug one, so records 5 and 3 both give the
                        // key "3_5". The search-drug fields follow whichever record ends up as
                        // drug one or two.
                        if(objOne.getOneID()<objTwo.getOneID()){
                            drugCheckBean.setOneID(objOne.getOneID());
                            drugCheckBean.setOneName(objOne.getOneName());
                            drugCheckBean.setTwoID(objTwo.getOneID());
                            drugCheckBean.setTwoName(objTwo.getOneName());
                            
                            drugCheckBean.setSearchDrugOne(objOne.getSearchDrugOne());
                            drugCheckBean.setSearchDrugOneName(objOne.getSearchDrugOneName());
                            drugCheckBean.setSearchDrugTwo(objTwo.getSearchDrugOne());
                            drugCheckBean.setSearchDrugTwoName(objTwo.getSearchDrugOneName());
                            
                            // The "one_two" key skips a pair already reached through another pair
                            // of groups. For example, if drugs 3 and 5 are related to two
                            // different searched drugs, they still yield only one entry.
                            if(!drugCheckIdList.contains(drugCheckBean.getOneID()+"_"+drugCheckBean.getTwoID())){
                                drugCheckIdList.add(drugCheckBean.getOneID()+"_"+drugCheckBean.getTwoID());
                                drugCheckBeanList.add(drugCheckBean);
                            }
                        }else if(objOne.getOneID()>objTwo.getOneID()){
                            drugCheckBean.setOneID(objTwo.getOneID());
                            drugCheckBean.setOneName(objTwo.getOneName());
                            drugCheckBean.setTwoID(objOne.getOneID());
                            drugCheckBean.setTwoName(objOne.getOneName());
                            
                            drugCheckBean.setSearchDrugOne(objTwo.getSearchDrugOne());
                            drugCheckBean.setSearchDrugOneName(objTwo.getSearchDrugOneName());
                            drugCheckBean.setSearchDrugTwo(objOne.getSearchDrugOne());
                            drugCheckBean.setSearchDrugTwoName(objOne.getSearchDrugOneName());
                            
                            if(!drugCheckIdList.contains(drugCheckBean.getOneID()+"_"+drugCheckBean.getTwoID())){
                                drugCheckIdList.add(drugCheckBean.getOneID()+"_"+drugCheckBean.getTwoID());
                                drugCheckBeanList.add(drugCheckBean);
                            }
                        }
                    }
                }
            }
        }
        
        // The returned list is whatever getDrugCheckList produces for these candidate pairs.
        return refDao.getDrugCheckList(drugCheckBeanList);
    }
}
