package com.synerel.fargao.project.accompaniment.ormlite;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.ixrotra.bean.PianoAccMusicListBean;

import java.util.List;

/**
 * 有关钢琴采录数据库操作工具类
 */

public class LiteOrmUtils {

    /**
     * One shared instance that every method below dereferences, so createDb must run first.
     * Switching between the DB_NAME files means calling createDb again.
     */
    private static com.litesuits.orm.LiteOrm liteOrm;
    /**
     * 数据库名
     */
    public static String DB_NAME = "PianoAccMusic.db";
    public static String DB_NAME_PIANOACCSEARCH = "PianoAccSearch.db";
    public static String DB_NAME_PIANO_ACC_MUSIC_CURRENT_MUSIC = "PianoAccMusicCurrentMusic.db";
    public static String DB_NAME_HOMEDTO = "HomeDto.db";
    public static String DB_NAME_USER_INFO = "ContributeUserInfo.db";
    public static String DB_NAME_INFORMATION_SEARCH_HISTORY = "InformationSearchHistory.db";

    /*
        创建数据库
     */
    public static void createDb(Context context, String dbName) {
        // Each call replaces the shared instance. Later calls then go to the database named here.
        liteOrm = LiteOrm.newCascadeInstance(context, dbName);
        liteOrm.setDebugged(false); // 关闭日志
    }

    public static com.litesuits.orm.LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * 插入一条记录
     *
     * @param t
     * @param <T>
     */
    public static <T> void insert(T t) {
        liteOrm.save(t);
    }

    /**
     * 插入所有记录
     *
     * @param list
     * @param <T>
     */
    public static <T> void insertAll(List<T> list) {
        liteOrm.save(list);
    }

    /**
     * 查询所有记录
     *
     * @param cla
     * @param <T>
     * @return
     */
    public static <T> List<T> getQueryAll(Class<T> cla) {
        return liteOrm.query(cla);
    }

    /**
     * 根据条件查询
     * @param cla
     * @param field  字段名
     * @param arges  内容
     * @param <T>
     * @return
     */
    public static <T> List<T> getQueryByWhere(Class<T> cla, String field, Object[] arges){
        // field is concatenated into the SQL text and only the values are bound. It must therefore
        // be a column name, and arges supplies the value for the single "?".
        return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?", arges));
    }

    /**
     * 根据条件查询  再加一个长度
     * @param cla
     * @param field  字段名
     * @param arges  内容
     * @param from  开始位置
     * @param length 总长度
     * @param <T>
     * @return
     */
    public static <T> List<T> getQueryByWhereLength(Class<T> cla, String field, Object[] arges, int from, int length){
        // from is the row offset and length the row count. For example, from 20 and length 10
        // returns rows 21 to 30 of the match.
        return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?", arges).limit(from,length));
    }

    /**
     * 根据条件删除
     * @param field  字段名
     * @param arges  内容
     * @param <T>
     */
    public static <T> int deleteWhere(Class<PianoAccMusicListBean> cla, String field, Object[] arges){
        // The class parameter is fixed to PianoAccMusicListBean whatever T is, while deleteWhere2
        // accepts any class. Returns the number of rows deleted.
        return liteOrm.delete(cla, WhereBuilder.create(cla).where(field + "=?", arges));
    }

    /**
     * 根据条件删除
     * @param field  字段名
     * @param arges  内容
     * @param <T>
     */
    public static <T> int deleteWhere2(Class<T> cla, String field, Object[] arges){
        return liteOrm.delete(cla, WhereBuilder.create(cla).where(field + "=?", arges));
    }

    /**
     * 删除所有记录
     * @param cla
     * @param <T>
     */
    public static <T> int deleteAll(Class<T> cla){
       return liteOrm.deleteAll(cla);
    }

    /**
     * 更新记录
     *
     * @param t
     * @param <T>
     */
    public static <T> void update(T t) {
        // Uses the Replace conflict algorithm, so a row clashing on a unique constraint is
        // replaced instead of failing the update.
        liteOrm.update(t, ConflictAlgorithm.Replace);
    }

    /**
     * 更新所有记录
     * @param list
     * @param <T>
     */
    public static <T> void updateALL(List<T> list){
        liteOrm.update(list);
    }

}
