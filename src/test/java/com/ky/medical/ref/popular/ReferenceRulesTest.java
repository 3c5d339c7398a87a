/*
 * Unit-level rules of the app's helpers and DAOs. They cover how image markup in drug text becomes
 * HTML, the approval-year test, how search history and collection share one table split by
 * data_type, how information items are saved and found again by contentid, and queries on the
 * reference database. Every test begins with cleared DAO singletons and a fresh app DAO.
 */
package com.ky.medical.ref.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.app.dao.bean.InformationBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.constant.AppConst;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugCategoryTree;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferenceRulesTest {

	private AppDao appDao;

	@Before
	public void setUp() {
		// Clearing the cached DAOs first makes the DAO fetched next a new one.
		AppTestSupport.prepareDevice();
		appDao = DaoFactory.getAppDaoInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void imageMarkupBecomesImagesOnWifiAndLinksOtherwise() {
		// The backslash path "Pic\\FIG1.PNG" becomes "Pic/fig1.png": slashes are normalised and
		// the file name is lower-cased while the folder keeps its case. A true flag gives an img
		// tag, and false gives a link.
		String img = AppConst.DRUG_DETAIL_IMG_PATH + "Pic/fig1.png";
		assertEquals("见<img src=\"" + img + "\" />", AppUtil.filterImg("见<图>Pic\\FIG1.PNG</图>", true));
		assertEquals("<a href=\"" + img + "\"  target=\"_blank\">图</a>", AppUtil.filterImg("<图>Pic/Fig1.png</图>", false));
		// For HTML, the "/DB/Files/" prefix is dropped and "Abc/Img.PNG" becomes "Abc/img.png"
		// under DRUG_DETAIL_IMG_PATH.
		assertEquals("<img src=\"" + AppConst.DRUG_DETAIL_IMG_PATH + "Abc/img.png\" />",
				AppUtil.filterHtmlImg("<html><image src='/DB/Files/Abc/Img.PNG'/></html>", true));
		// Blank text gives null, and a newline becomes a br tag.
		assertNull(AppUtil.filter4View("  ", true));
		assertEquals("a<br/>b", AppUtil.filter4View("a\nb", true));
	}

	@Test
	public void approvalYearFromTheBaseYearOn() {
		// 2009-01-01 passes and 2008-12-31 fails, so the base date is the start of 2009;
		// unparsable text and null both give false.
		assertTrue(AppUtil.compaerIssued("2009-01-01"));
		assertFalse(AppUtil.compaerIssued("2008-12-31"));
		assertFalse(AppUtil.compaerIssued("20x9"));
		assertFalse(AppUtil.compaerIssued(null));
	}

	@Test
	public void historyAndCollectionAreKeptApartByDataType() {
		// data_type 1 is history and 2 is collection. The same history row saved twice is kept
		// once, and saving writes the new _id back into the bean.
		DrugSearchCollectionBean history = bean(101, 1);
		appDao.saveDrugSearchCollection(history);
		appDao.saveDrugSearchCollection(bean(101, 1));
		DrugSearchCollectionBean collected = bean(101, 2);
		assertTrue(appDao.saveOrDeleteDrugCollection(collected));
		assertTrue(history._id > 0);
		assertEquals(1, appDao.getHistoryDrugList().size());
		assertEquals(1, appDao.getCollectionDrugList().size());

		// Clearing data type 1 empties the history and leaves the collected row.
		appDao.clearDrugSearchCollection(1);
		assertEquals(0, appDao.getHistoryDrugList().size());
		assertEquals("阿莫西林胶囊", appDao.getCollectionDrugList().get(0).name_view);
		// The collection save toggles: true when it adds the row, false when it removes an
		// existing one.
		assertFalse(appDao.saveOrDeleteDrugCollection(bean(101, 2)));
		assertEquals(0, appDao.getCollectionDrugList().size());
	}

	@Test
	public void namedParametersBindAndRowsMapToTheNamedClass() {
		InformationBean info = new InformationBean();
		info.contentid = 42;
		info.title = "标题";
		info.inputtime = 1000L;
		// A first save of contentid 42 marks the bean as new, and a second save with the same
		// contentid is not new and gets the same id.
		appDao.saveInformationBean(info);
		assertTrue(info.newDataFlag);
		InformationBean again = new InformationBean();
		again.contentid = 42;
		appDao.saveInformationBean(again);
		assertFalse(again.newDataFlag);
		assertEquals(info.id, again.id);
		List<InformationBean> list = appDao.getInformationList();
		assertEquals("标题", list.get(0).title);
		assertEquals(42L, list.get(0).contentid);

		// The load screen runs first, and the reference DAO is opened after it.
		AppTestSupport.startMainTabs();
		ReferenceDao dao = DaoFactory.getReferenceDaoInstance(RuntimeEnvironment.getApplication());
		// Page 0 of size 20 under code H01 starts with H0101, and H01 has two children in all.
		DrugCategoryTree category = (DrugCategoryTree) dao.listDrugCategory("H01", 0, 20).get(0);
		assertEquals("H0101", category.DrugCategoryTreeCode);
		assertEquals(Integer.valueOf(1500003), category.ID);
		assertEquals(2, dao.countDrugCategory("H01"));
		// Counts search matches for the name across data type 1.
		assertEquals(4, dao.queryTotalCount(1, "阿莫西林"));
	}

	/**
	 * Every bean uses the same drug and name; only relation_id and data_type vary.
	 */
	private static DrugSearchCollectionBean bean(int relationId, int dataType) {
		DrugSearchCollectionBean bean = new DrugSearchCollectionBean();
		bean.drugID = 1200001;
		bean.relation_id = relationId;
		bean.name_view = "阿莫西林胶囊";
		bean.data_type = dataType;
		return bean;
	}
}
