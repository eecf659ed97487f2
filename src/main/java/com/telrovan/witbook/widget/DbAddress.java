/*
 * Looks up administrative areas in a bundled SQLite file. initDatabase copies the raw resource
 * into the app's databases directory when the file is absent, then opens it. queryByCode turns a
 * parent area code into an id range, queryByIdRange fetches the "area" rows in that range, and
 * readAddressEntity maps each row to an AddressEntity with its level. The open database is shared
 * state: every query returns null until initDatabase has opened it, and again after closeDatabase.
 */
package com.telrovan.witbook.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telrovan.witbook.R;
import com.telrovan.witbook.data.model.AddressEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DbAddress {
    /**
     * Null until initDatabase opens the file; both query methods check it and return null while it
     * is unset.
     */
    SQLiteDatabase database;
    String dbFilePath = "";
    String dbDirPath = "";

    public void closeDatabase() {
        if (database != null) {
            database.close();
            // Clearing the reference makes later queries return null rather than touch a closed
            // handle.
            database = null;
        }
    }

    /**
     * Expects the cursor to sit on a row that has id and name columns; the level is chosen from
     * the size of the id.
     */
    AddressEntity readAddressEntity(Cursor cursor) {
        AddressEntity entity = new AddressEntity();
        int mycode = cursor.getInt(cursor.getColumnIndex("id"));
        entity.output_value = mycode;
        String mytext = cursor.getString(cursor.getColumnIndex("name"));
        if (mytext == null)
            mytext = "";
        entity.output_txt = mytext;
        // Two-digit codes such as 44 are level 1, with the name in mpro. An id of exactly 99, 9999
        // or 999999, or one below 10, matches no branch and leaves the level fields at their
        // defaults.
        if ((mycode > 9) && (mycode < 99)) {
            entity.mleve = 1;
            entity.mpro = mytext;
        } else if ((mycode > 99) && (mycode < 9999)) {
            int pid = (mycode / 10000);
            if ((pid == 11) || (pid == 12) || (pid == 31) || (pid == 50)) {
                entity.mleve = 2;
                entity.mcity = mytext;
            } else {
                entity.mleve = 2;
                entity.mcity = mytext;
            }
        } else if ((mycode > 9999) && (mycode < 999999)) {
            int pid = (mycode / 10000);
            if ((pid == 11) || (pid == 12) || (pid == 31) || (pid == 50)) {
                entity.mleve = 2;
                entity.mcity = mytext;
            } else {
                entity.mleve = 3;
                entity.mtown = mytext;
            }
        } else if (mycode > 999999) {
            // Longer ids divide by 10000000. 110105001 gives 11 and is level 3, while 440106001
            // gives 44 and is level 4, stored in mviage.
            int pid = (mycode / 10000000);
            if ((pid == 11) || (pid == 12) || (pid == 31) || (pid == 50)) {
                entity.mleve = 3;
                entity.mtown = mytext;
            } else {
                entity.mleve = 4;
                entity.mviage = mytext;
            }
        }

        return entity;
    }


    public List<AddressEntity> queryByCode(int mcode) {
        if (database == null) {
            return null;
        }
        // Maps a parent code to the span of its child ids. endid stays 0 when mcode falls in no
        // branch, and the check below turns that into null.
        int beginid = 0, endid = 0;
        if ((mcode > 9) && (mcode < 99)) {//市级
            int pid = mcode;
            if ((pid == 11) || (pid == 12) || (pid == 31) || (pid == 50)) {//直辖市下二级
                // For 11, 12, 31 or 50 the children are six-digit ids, so 11 gives 110000 to
                // 119999. Any other two-digit code has four-digit children, so 44 gives 4400 to
                // 4499.
                beginid = mcode * 10000;
                endid = beginid + 9999;
            } else {
                beginid = mcode * 100;
                endid = beginid + 99;
            }
        } else if ((mcode > 99) && (mcode < 9999)) {//区县级
            int pid = (mcode / 10000);
            if ((pid == 11) || (pid == 12) || (pid == 31) || (pid == 50)) {//直辖市下二级
                beginid = mcode * 1000;
                endid = beginid + 999;
            } else {
                // For example, 4401 gives 440100 to 440199.
                beginid = mcode * 100;
                endid = beginid + 99;
            }
        } else if ((mcode > 9999) && (mcode < 999999)) {//乡镇级
            // For example, 440106 gives 440106000 to 440106999. The largest code here, 999998,
            // still fits in an int after multiplying by 1000.
            beginid = mcode * 1000;
            endid = beginid + 999;
        }

        if (endid < 1) {
            return null;
        }
        return queryByIdRange(beginid, endid);
    }

    public List<AddressEntity> queryByIdRange(int begin_id, int end_id) {
        if (database == null) {
            return null;
        }
        try {
            // end_id is exclusive, so the last id of each span, such as 4499, is never returned.
            // Rows come back in whatever order SQLite yields them, because no ordering is given.
            String where = "id" + ">=" + begin_id + " and " +
                    "id" + "<" + end_id;
            String myTableName = "area";
            Cursor cursor = database.query(myTableName, null, where, null, null, null, null);
            try {
                int datacount = cursor.getCount();
                // An empty range returns null rather than an empty list, so callers must check for
                // null.
                if (datacount < 1) {
                    cursor.close();
                    return null;
                }
            } catch (Exception e) {
                cursor.close();
                return null;
            }
            List<AddressEntity> listData = new ArrayList<AddressEntity>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AddressEntity item = readAddressEntity(cursor);
                listData.add(item);
                cursor.moveToNext();
            }
            cursor.close();
            return listData;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    public void initDatabase(Context context) {
        // The path is fixed. mkdir below creates only the final directory, so its parent must
        // already exist.
        dbDirPath = "data/data/com.telrovan.witbook/databases/";
        dbFilePath = dbDirPath + "addr.db";
        System.out.println("filePath:" + dbFilePath);
        File jhPath = new File(dbFilePath);
        //查看数据库文件是否存在
        if (jhPath.exists()) {
            Log.i("test", "存在数据库");
        } else {
            //创建数据库目录，并从资源复制数据库文件
            File pathStr = new File(dbDirPath);
            Log.i("test", "pathStr=" + pathStr);
            boolean isok = pathStr.mkdir();
            Log.i("test", isok == true ? "创建成功" : "创建失败");
            InputStream is = null;
            try {

                is = context.getResources().openRawResource(R.raw.addr);
                Log.i("test", "" + is);
                FileOutputStream fos;
                fos = new FileOutputStream(jhPath);
                Log.i("test", "fos=" + fos);
                Log.i("test", "jhPath=" + jhPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies the resource in 1024-byte chunks until read reports no more bytes.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e1) {
                e1.printStackTrace();
                // A partial copy is removed and left unopened, so the next start copies the
                // database again.
                jhPath.delete();
                return;
            }
        }
        // Runs when the file existed or was copied whole.
        database = SQLiteDatabase.openOrCreateDatabase(jhPath, null);
    }
}
