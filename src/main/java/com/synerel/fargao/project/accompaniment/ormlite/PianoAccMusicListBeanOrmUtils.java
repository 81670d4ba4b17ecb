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

public class PianoAccMusicListBeanOrmUtils {

    /**
     * Public and separate from LiteOrmUtils' instance, even when both open PianoAccMusic.db. Code
     * outside this class can reassign it.
     */
    public static com.litesuits.orm.LiteOrm liteOrm;
    /**
     * 数据库名
     */
    public static String DB_NAME = "PianoAccMusic.db";

    /*
        创建数据库
     */
    public static void createDb(Context context, String dbName) {
        // Must run before any other method here. Each call replaces the instance.
        liteOrm = com.litesuits.orm.LiteOrm.newCascadeInstance(context, dbName);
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
        // field goes into the SQL text unbound and must be a column name. arges holds the value
        // for "?".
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
        // from is the row offset and length the row count. For example, from 0 and length 5
        // returns the first five matches.
        return liteOrm.query(new QueryBuilder<T>(cla).where(field + "=?", arges).limit(from,length));
    }

    /**
     * 根据条件删除
     * @param field  字段名
     * @param arges  内容
     * @param <T>
     */
    public static <T> int deleteWhere(Class<PianoAccMusicListBean> cla, String field, Object[] arges){
        // The class parameter is fixed to PianoAccMusicListBean regardless of T.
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
        // Replace makes a row clashing on a unique constraint overwrite the existing row.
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
