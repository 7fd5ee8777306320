/*
 * Reads base_region rows (id, pid, level, name) from the region database: the children of a parent
 * id, the name for an id, and an id matched by name under a parent. Each query holds the manager's
 * shared lock, then closes its cursor and releases the lock in finally. The handle is captured at
 * construction from getDatabase, which returns null until init has set a context.
 */
package com.android.yunhu.health.user.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yunhu.health.user.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionSQLiteImpl {

    private SQLiteDatabase sqLiteDatabase;
    /**
     * Limits findAreaId's retry to one extra level of recursion.
     */
    private boolean isDouble;

    public RegionSQLiteImpl() {
        this.sqLiteDatabase = RegionDatabaseManager.getInstance().getDatabase();
    }

    /**
     * 查询行政区域基本信息
     */
    public List<RegionBean> findRegion(int pid) {
        // Taken before the query so queries from different threads run one at a time.
        RegionDatabaseManager.getInstance().reentrantLock.lock();
        List<RegionBean> relationsBeanList = new ArrayList<>();
        Cursor cursor = null;
        try {
            //查询一个游标，由该对象管理查询出来的结果
            cursor = sqLiteDatabase.rawQuery("select * from base_region where pid=?", new String[]{String.valueOf(pid)});
            //通过游标知道是否有下一条数据
            while (cursor.moveToNext()) {
                RegionBean roomBean = new RegionBean();
                // Columns are looked up by name, so the column order in the table does not matter.
                roomBean.id = cursor.getInt(cursor.getColumnIndex("id"));
                roomBean.pid = cursor.getInt(cursor.getColumnIndex("pid"));
                roomBean.level = cursor.getInt(cursor.getColumnIndex("level"));
                roomBean.name = cursor.getString(cursor.getColumnIndex("name"));
                relationsBeanList.add(roomBean);
            }
        } finally {
            //关闭游标
            if (cursor != null) {
                cursor.close();
            }
            // Released in finally, so a failed query does not leave other threads blocked.
            RegionDatabaseManager.getInstance().reentrantLock.unlock();
        }
        // Returns an empty list when no row has this pid.
        return relationsBeanList;
    }

    /**
     * 查询地区
     */
    public String findArea(String regionId) {
        RegionDatabaseManager.getInstance().reentrantLock.lock();
        Cursor cursor = null;
        // Stays "" when no row has this id. If several rows match, the last one read wins.
        String area = "";
        try {
            //查询一个游标，由该对象管理查询出来的结果
            cursor = sqLiteDatabase.rawQuery("select * from base_region where id=?", new String[]{regionId});
            //通过游标知道是否有下一条数据
            while (cursor.moveToNext()) {
                area = cursor.getString(cursor.getColumnIndex("name"));
            }
        } finally {
            //关闭游标
            if (cursor != null) {
                cursor.close();
            }
            RegionDatabaseManager.getInstance().reentrantLock.unlock();
        }
        return area;
    }

    /**
     * 查询地区ID
     */
    public int findAreaId(String strLast, int pid) {
        RegionDatabaseManager.getInstance().reentrantLock.lock();
        Cursor cursor = null;
        // outId is the last child whose name contains strLast. inId is the last child whose name
        // does not.
        int outId = 0;
        int inId = 0;
        try {
            //查询一个游标，由该对象管理查询出来的结果
            cursor = sqLiteDatabase.rawQuery("select * from base_region where pid=?", new String[]{String.valueOf(pid)});
            //通过游标知道是否有下一条数据
            while (cursor.moveToNext()) {
                String area = cursor.getString(cursor.getColumnIndex("name"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                // This is a substring test. For example, strLast "Haidian" matches a row named
                // "Haidian District".
                if (area.contains(strLast)) {
                    //外层
                    outId = id;
                    continue;
                }
                //内层
                inId = id;
            }
        } finally {
            //关闭游标
            if (cursor != null) {
                cursor.close();
            }
            RegionDatabaseManager.getInstance().reentrantLock.unlock();
        }
        // When no child matches, the search retries once with the last non-matching child as the
        // parent. For example, if pid 1 has children 10 and 11 and neither matches, the search
        // runs again under pid 11. It returns 0 if that also fails.
        if (outId == 0 && !isDouble) {
            //不处理双level
            //再查一次,id层级
            isDouble = true;
            outId = findAreaId(strLast, inId);
        }
        // Reset so the next top-level call can retry again.
        isDouble = false;
        return outId;

    }

}
