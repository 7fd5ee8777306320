package com.android.yunhu.health.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solvavex.android.arch.lib.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a SQLite file shipped in assets, copying it to the app's database directory on first use or
 * whenever the stored version differs; subclasses must set context, databaseName and
 * databaseVersion before calling getDatabase.
 */
public class AssetsDatabaseManager {

    /** 要操作的数据库 */
    private SQLiteDatabase databases = null;

    protected Context context = null;

    protected String databaseName = null;

    protected String databaseVersion = null;

    /**
     * 构造方法
     */
    protected AssetsDatabaseManager() {
    }

    /**
     * 获取要操作的数据库
     * @return 如果数据库打开成功，则返回数据库对象，否则返回null
     */
    public SQLiteDatabase getDatabase() {
        // The opened database is cached, so changing databaseVersion after the first successful
        // open has no effect until closeDatabase is called.
        if (databases == null) {
            if (this.context == null) {
                return null ;
            }
            String databaseFileName = getDatabaseFile(this.databaseName) ;
            File file = new File(databaseFileName) ;
            //用于解决apk升级
            String odlVersion= (String) SPUtil.Companion.get(this.databaseName,"") ;
            // A version mismatch overwrites the on-disk copy, discarding any writes made to it
            // since the last copy.
            if (!databaseVersion.equals(odlVersion) || !file.exists()) {
                File dir = context.getDatabasePath(databaseName).getParentFile();
                if (!dir.exists() && !dir.mkdirs()) {
                    //创建目录失败
                    return null;
                }
                //复制文件
                if (!copyAssetsToFilesystem(databaseName, databaseFileName)) {
                    //复制失败
                    return null;
                }
                //复制完成，记录当前版本
                SPUtil.Companion.put(databaseName,databaseVersion) ;
            }
            databases = SQLiteDatabase.openDatabase(databaseFileName, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        return databases;
    }

    /**
     * 获取数据库文件路径（含文件名）
     * @param databaseName 数据库名
     * @return 数据库文件路径（含文件名）
     */
    private String getDatabaseFile(String databaseName){
        // For example "china.db" becomes <the app's database directory>/china.db.
        return context.getDatabasePath(databaseName).getPath() ;
    }

    /**
     * 将assets下的数据库，复制至files目录
     * @param databaseName 数据库名称
     * @param databaseFileName 数据库存放路径
     * @return 如果复制成功，则返回true，否则返回false
     */
    private boolean copyAssetsToFilesystem(String databaseName, String databaseFileName) {
        //从assets的源数据库读取文件
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            //输入
            inputStream = this.context.getAssets().open(databaseName);
            //输出
            outputStream = new FileOutputStream(databaseFileName);
            //每次只读取1024个字节
            byte[] buffer = new byte[1024];
            int length = 0;
            //若没有读取完毕
            while ((length = inputStream.read(buffer)) > 0) {
                //写入到目的地
                outputStream.write(buffer, 0, length);
            }
            //关闭流
            inputStream.close();
            outputStream.close();
            //复制完毕，返回true
            return true ;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //复制失败，返回false
        return false ;
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        // The cached reference is cleared after closing, so a later getDatabase call reopens
        // the database.
        if (this.databases != null) {
            this.databases.close();
            this.databases = null;
        }
    }

}
