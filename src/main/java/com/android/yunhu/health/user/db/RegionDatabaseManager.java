/*
 * Process-wide singleton that points the base manager at the bundled china.db asset, version
 * "1.0", and opens it in init. It also provides a fair lock that RegionSQLiteImpl takes around
 * every query.
 */
package com.android.yunhu.health.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantLock;

public class RegionDatabaseManager extends AssetsDatabaseManager {

    private static RegionDatabaseManager mInstance = null;
    private static Object key=new Object();
    /**
     * A fair lock hands itself to waiting threads in the order they arrived.
     */
    public ReentrantLock reentrantLock = new ReentrantLock(true);

    private RegionDatabaseManager() {
    }

    public static RegionDatabaseManager getInstance() {
        // The instance is created lazily. The second check, under the key lock, stops two threads
        // from both constructing it.
        if(mInstance == null) {
            synchronized (key){
                if (mInstance==null){
                    mInstance = new RegionDatabaseManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        this.context = context ;
        this.databaseName = "china.db" ;
        this.databaseVersion = "1.0" ;
        // Opening here copies the asset on first run or after a version change, before any query
        // needs the database.
        getDatabase() ;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return super.getDatabase() ;
    }

    /**
     * 关闭数据库
     */
    @Override
    public void closeDatabase() {
        super.closeDatabase();
    }

}
