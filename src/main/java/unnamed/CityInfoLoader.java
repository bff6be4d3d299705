/*
 * Downloads the city list, fills in a pinyin spelling for each city, and replaces the local city
 * table with the sorted result. It then notifies an optional listener. It can be called directly
 * or run as a Runnable, but either way the network result arrives later through the callback. A
 * null or empty server list leaves the table untouched and the listener silent.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.CityInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.CityInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.util.chinese.ToPinYin;

import de.greenrobot.dao.db.DaoSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityInfoLoader implements Runnable{

    NetResultListener listener;

    @Override
    public void run() {
        loadCities();
    }

    public void loadCities(){
        final FinanceSecretApplication application = FinanceSecretApplication.getmApplication();

        CommonSender tempDataSend = new CommonSender();
        tempDataSend.setParam("isHot", "N");
        String tempMark = RootApplication.getFingerPrint();
        BeanRequest<?> request = new BeanRequest<CommonSender>(tempDataSend);
        request.code = tempMark;

        new CityInfoNetRecevier().netGetCityInfo(application, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int flowId, String hint, T result) {
                if (flowId == CityInfoNetRecevier.requestGetCityInfo
                        && result instanceof CityInfoNetRecevier) {
                    CityInfoNetRecevier mNetRecevier = (CityInfoNetRecevier) result;
                    // A null or empty list stops here, so a bad response never wipes the stored
                    // cities.
                    if (mNetRecevier.datas != null
                            &&  mNetRecevier.datas.size()>=1) {
                        for (int i =0;i<mNetRecevier.datas.size();i++) {
                            fillSpelling(mNetRecevier.datas.get(i));
                        }
                        // Spellings are filled in before saving, so every stored and sorted row
                        // carries one.
                        saveCities(mNetRecevier.datas);
                        if(listener != null){
                            listener.onNetResult(mNetRecevier.datas);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills only a missing or empty spelling and keeps any existing one. If the pinyin conversion
     * yields nothing, the spelling becomes # and the city name is blanked, so an unconvertible
     * name is stored as # with an empty name.
     */
    public static void fillSpelling(CityInfoEntity cityInfo){
        if(cityInfo.Spelling == null || "".equals(cityInfo.Spelling)){
            String spell = ToPinYin.getFullPinYin(cityInfo.cityName);

            if(spell != null && !"".equals(spell)){
                cityInfo.Spelling = spell;
            }else{
                cityInfo.Spelling = "#";
                cityInfo.cityName = "";
            }
        }
    }

    public void saveCities(List<CityInfoEntity> cities){
        // Locks on the class so that two saves cannot interleave their delete and insert steps on
        // the shared table.
        synchronized(CityInfoLoader.class){
            DaoSession daoSession = FinanceSecretApplication.getMainSqlService().openConnect();
            // A null list becomes an empty one, so the call then just clears the table.
            if(cities == null){
                cities = new ArrayList<CityInfoEntity>();
            }
            Collections.sort(cities,new CitySpellingComparator());
            CityInfoEntityDao dao = (CityInfoEntityDao) daoSession.getDao(CityInfoEntity.class);
            // Everything is deleted first, so afterwards the table holds exactly the new list; the
            // insert runs in one transaction.
            dao.deleteAll();
            dao.insertOrReplaceInTx(cities);
            FinanceSecretApplication.getMainSqlService().closeConnect();
        }
    }
}
