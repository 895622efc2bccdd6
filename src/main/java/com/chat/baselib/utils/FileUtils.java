/*
 * Builds and manages a fixed tree of folders under the external storage root, keeps a small JSON
 * record file directly in that root, and offers general helpers for sizes, copying, deleting and
 * listing. Every path is built from filePackagePath, so the folder creators, the getters and the
 * record-file methods all share one base. Each subfolder getter first calls its private create
 * method, which in turn creates the VidTalk parent when it is missing, so the caller gets a path
 * whose folder has been requested. writeUserFile rewrites the whole record file after merging into
 * what readUserFileJson returns, and the three readers each parse the file on their own.
 */
package com.chat.baselib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * Base for every path built in this class. It is read once when the class loads; because it is
     * public and not final, reassigning it changes where every later call looks.
     */
    public static String filePackagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 创建 VidTalk 文件夹
     */
    public static void createCheetahs() {
        // 创建保存数据的文件夹
        boolean isExists = isDirExists("VidTalk");
        // mkdirs also creates any missing parents, and the boolean it returns is discarded here.
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk");
        }
    }

    /**
     * 创建 VidTalk/VoiceDownload文件夹
     */
    public static void createVoiceDownload() {
        // Every subfolder creator repeats this parent check. createCheetahs checks again itself,
        // so the call has no effect when VidTalk already exists.
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        // The two-argument form scans VidTalk's listing instead of testing the full path. It is
        // true when "VoiceDownload" ends with the name of some entry in that folder.
        isExists = isDirExists("VidTalk", "VoiceDownload");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/VoiceDownload");
        }
    }

    /**
     * 创建视频缓存文件夹
     */
    private static void createVideoCache() {
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        isExists = isDirExists("VidTalk", "VideoCache");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/VideoCache");
        }
    }

    /**
     * 创建声音储存文件夹
     */
    private static void createVoice() {
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        isExists = isDirExists("VidTalk", "Voice");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/Voice");
        }
    }

    /**
     * 创建图片裁剪后的存储文件夹
     */
    private static void createClipImages() {
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        isExists = isDirExists("VidTalk", "ClipImages");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/ClipImages");
        }
    }

    /**
     * 创建视频第一帧存放地址
     */
    private static void createVideoFirstImgs() {
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        isExists = isDirExists("VidTalk", "VideoFirstImgs");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/VideoFirstImgs");
        }
    }

    /**
     * 创建压缩文件夹
     */
    public static void createCompressFolder() {
        // This is the only public creator for the folder that getCompressFolderPath and
        // deleteCompressFolder act on, since neither of them creates it.
        boolean isExists = isDirExists("VidTalk");
        if (!isExists) {
            createCheetahs();
        }
        isExists = isDirExists("VidTalk", "CompressFolder");
        if (!isExists) {
            createFolder(filePackagePath + "/VidTalk/CompressFolder");
        }
    }

    /**
     * 删除压缩文件夹
     */
    public static boolean deleteCompressFolder() {
        // The one-argument check accepts a nested relative path, so this tests
        // filePackagePath/VidTalk/CompressFolder directly. A missing folder counts as already
        // deleted, which is why true is returned.
        boolean isExists = isDirExists("VidTalk/CompressFolder");
        if (!isExists) {
            return true;
        }
        File fileCompress = new File(filePackagePath + "/VidTalk/CompressFolder");
        // The result is true once the folder existed as a directory, even if some of the
        // individual deletes inside failed.
        return deleteDirection(fileCompress);
    }

    /**
     * 判断本地是否存在声音文件
     */
    public static boolean isHaveVoice(String name) {
        // getVoiceDownload creates the download folder as a side effect, so even this existence
        // check can create directories.
        return FileUtils.isFileExist(getVoiceDownload().getAbsolutePath() + "/" + name);
    }

    /**
     * Builds the same path that isHaveVoice tests, without checking that the file exists.
     */
    public static String getVoicePath(String name) {
        return getVoiceDownload().getAbsolutePath() + "/" + name;
    }

    /**
     * 获取压缩文件路径
     *
     * @return 压缩文件夹路径，文件夹不存在时返回空字符串
     */
    public static String getCompressFolderPath() {
        // Unlike the other getters, this one never creates its folder. Call createCompressFolder
        // first, or the result is the empty string. A non-empty result ends with a slash.
        boolean isExists = isDirExists("VidTalk/CompressFolder");
        if (!isExists) {
            return "";
        }
        return filePackagePath + "/VidTalk/CompressFolder/";
    }

    /**
     * 获取视频的第一帧保存地址
     */
    public static String getVideoFirstImgPath() {
        // The returned path ends with a slash, so a file name can be appended directly.
        FileUtils.createVideoFirstImgs();
        return filePackagePath + "/VidTalk/VideoFirstImgs/";
    }

    /**
     * 获取视频缓存文件夹
     */
    public static File getVideoCacheFile() {
        FileUtils.createVideoCache();
        return new File(filePackagePath + "/VidTalk/VideoCache");
    }

    /**
     * 获取声音文件下载地址
     */
    public static File getVoiceDownload() {
        FileUtils.createVoiceDownload();
        return new File(filePackagePath + "/VidTalk/VoiceDownload");
    }

    /**
     * 获取录制的声音存储地址
     */
    public static String getVoiceFilePath() {
        FileUtils.createVoice();
        return filePackagePath + "/VidTalk/Voice/";
    }

    /**
     * 获取已经裁剪的图片保存路径
     */
    public static String getClipImagesPath() {
        FileUtils.createClipImages();
        // Unlike the voice and first-frame paths, this path has no trailing slash, so callers must
        // add the separator themselves.
        return filePackagePath + "/VidTalk/ClipImages";
    }

    /**
     * 读取SD卡的状态
     */
    public static boolean isSDCardState() {
        String sdcardState = Environment.getExternalStorageState();
        // True only for the read-write mounted state. The read-only mounted state is a separate
        // constant and yields false.
        return sdcardState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建用户文件
     */
    private static boolean createUserFile() {
        // createFile also returns false when the file already exists, so false here means either a
        // failure or that nothing needed creating.
        boolean isSuccess = createFile(filePackagePath, "vidtalk_user");
        return isSuccess;
    }

    /**
     * 删除用户文件
     */
    public static boolean deleteUserFile() {
        return deleteFile(filePackagePath, "vidtalk_user");
    }

    /**
     * 判断用户文件是否存在
     */
    public static boolean isUserFileExist() {
        // isFileExist resolves the name against filePackagePath, so this checks the same
        // filePackagePath/vidtalk_user file that createUserFile and deleteUserFile use.
        return isFileExist("vidtalk_user");
    }

    /**
     * 写入文件
     */
    public static boolean writeUserFile(String userId, String pwd, int type) {
        // On the first write the record file is created. If creation fails, nothing is written and
        // false is returned.
        if (!isFileExist("vidtalk_user")) {
            if (!createUserFile()) return false;
        }
        FileOutputStream fop = null;
        boolean isWrite = false;
        try {
            // The existing JSON must be read before the stream is opened, because opening a
            // FileOutputStream truncates the file. In the other order the merge would always start
            // from an empty object.
            String vaule = readUserFileJson();
            fop = new FileOutputStream(new File(filePackagePath + "/vidtalk_user"));
            // Set before any JSON work. The catch resets it, so true is returned only when every
            // step through the write has finished.
            isWrite = true;
            L.e("xxx", "FileUtils.write--tuype=" + type);
            // Content that is not a JSON object makes this throw. The stream is already open by
            // then, so the file is left empty and false is returned.
            JSONObject jsonObject = new JSONObject(vaule);
            // A type of -1 keeps the stored type. For example, a file holding {"type":2} and a
            // call with -1 reads 2 and updates the type 2 key pair. optInt gives 0 when the key is
            // absent, and 0 falls to the plain userId/pwd branch.
            if (type != -1) {
                jsonObject.put("type", type);
            } else {
                type = jsonObject.optInt("type");
            }
            // Only the key pair for this type is replaced. Pairs for the other types already in
            // the file are kept, so one file can hold all three.
            if (type == 1) {
                jsonObject.put("facebook_userId", userId);
                jsonObject.put("facebook_pwd", pwd);
            } else if (type == 2) {
                jsonObject.put("google_userId", userId);
                jsonObject.put("google_pwd", pwd);
            } else {
                jsonObject.put("userId", userId);
                jsonObject.put("pwd", pwd);
            }
            // 需要写入的内容
            fop.write(jsonObject.toString().getBytes());
            L.e("xxx", "FileUtils.write");
        } catch (Exception e) {
            isWrite = false;
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not the write succeeded. An IOException here is only
            // logged and does not change the returned flag.
            if (fop != null) {
                try {
                    fop.flush();
                    fop.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isWrite;
    }

    public static String readUserFileJson() {
        // The result is "{}" when the file is missing, empty or unreadable, so callers can always
        // pass it to the JSONObject constructor.
        if (!isFileExist("vidtalk_user")) return "{}";
        try {
            FileInputStream fis;
            fis = new FileInputStream(filePackagePath + "/vidtalk_user");
            StringBuffer lines = new StringBuffer();
            byte[] buffer = new byte[1024];
            int len;
            // Chunks of up to 1024 bytes are appended in read order until read returns -1 at end
            // of file.
            while ((len = fis.read(buffer)) != -1) {
                lines.append(new String(buffer, 0, len));
            }
            String result = lines.toString();
            if (null == result || result.isEmpty()) {
                return "{}";
            }
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * 读取文件
     */
    public static String[] readUserFile() {
        // Returns {id, password} for the stored type. It returns null when the file is missing,
        // empty or unreadable, or when the type key or the matching pair is absent, because getInt
        // and getString throw JSONException on missing keys.
        if (!isFileExist("vidtalk_user")) return null;
        try {
            FileInputStream fis;
            fis = new FileInputStream(filePackagePath + "/vidtalk_user");
            StringBuffer lines = new StringBuffer();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                lines.append(new String(buffer, 0, len));
            }
            String result = lines.toString();
            if (result.isEmpty()) return null;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                String[] values = new String[2];
                // getInt is strict: a record without "type" ends here with null. On the same file,
                // writeUserFile's optInt would read 0.
                int type = jsonObject.getInt("type");
                if (type == 1) {
                    values[0] = jsonObject.getString("facebook_userId");
                    values[1] = jsonObject.getString("facebook_pwd");
                } else if (type == 2) {
                    values[0] = jsonObject.getString("google_userId");
                    values[1] = jsonObject.getString("google_pwd");
                } else {
                    values[0] = jsonObject.getString("userId");
                    values[1] = jsonObject.getString("pwd");
                }
                return values;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取文件
     */
    public static int readUserFileType() {
        // Returns the stored type, or 0 for a missing, empty, unparsable or type-less file. 0 is
        // also the value under which the plain userId/pwd pair is stored, so callers cannot tell
        // these cases apart.
        if (!isFileExist("vidtalk_user")) return 0;
        try {
            FileInputStream fis;
            fis = new FileInputStream(filePackagePath + "/vidtalk_user");
            StringBuffer lines = new StringBuffer();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                lines.append(new String(buffer, 0, len));
            }
            String result = lines.toString();
            if (result.isEmpty()) return 0;
            JSONObject jsonObject;
            jsonObject = new JSONObject(result);
            int type = jsonObject.getInt("type");
            return type;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断文件是否存在
     *
     * @param name
     */
    public static boolean isFileExist(String name) {
        // The name is appended to filePackagePath, so it may contain subfolder segments.
        File f = new File(filePackagePath + "/" + name);
        return f.exists();
    }

    /**
     * @return isExist
     * @function 判断文件夹是否存在
     */
    private static boolean isDirExists(String folderName) {
        File file = new File(filePackagePath + "/" + folderName);
        // A plain file with this name also gives true, because exists() is tested first.
        return file.exists() || file.isDirectory();
    }

    /**
     * 判断文件是否存在
     */
    private static boolean isDirExists(String folderName, String name) {
        // Returns true when name ends with the name of any entry in the parent folder. For
        // example, with name "VideoCache", an entry called "Cache" matches as well as one called
        // "VideoCache". It is false when the parent is missing or cannot be listed.
        boolean flag = false;
        File file = new File(filePackagePath + "/" + folderName);
        if (file.exists()) {
            File[] fileList = getFileList(file.getAbsolutePath());
            if (null != fileList) {
                for (File f : fileList) {
                    if (name.endsWith(f.getName())) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 创建文件夹
     *
     * @param folderPath
     * @return
     * @function 新建文件夹
     */
    private static boolean createFolder(String folderPath) {
        File dir = new File(folderPath);
        // mkdirs returns false both when the directory already exists and when creation fails.
        return dir.mkdirs();
    }

    /**
     * 创建文件
     *
     * @return
     */
    public static boolean createFile(String folderPath, String fileName) {
        // Returns true only when createNewFile made the file. An existing file, or an IOException
        // such as one from a missing parent folder, gives false.
        File f = new File(folderPath + File.separator + fileName);
        if (f.exists()) {
            return false;
        } else {
            try {
                return f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String folderPath, String fileName) {
        // File.delete removes a file or an empty directory. When nothing is at the path, the
        // result is false.
        File destDir = new File(folderPath + File.separator + fileName);
        if (destDir.exists()) {
            return destDir.delete();
        } else {
            return false;
        }
    }

    /**
     * Empties a directory depth-first and then removes it. It returns false for null, a missing
     * path or a plain file, and otherwise true whether or not each individual delete succeeded.
     */
    public static boolean deleteDirection(File dirFile) {
        // 如果dir对应的文件不存在，则退出
        if (dirFile == null || !dirFile.exists()) {
            return false;
        }
        if (dirFile.isFile()) {
            return false;
        } else {
            for (File file : dirFile.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    // Each recursive level deletes its own directory after its children, so every
                    // directory is already empty when its delete runs.
                    deleteDirection(file);
                }
            }
            dirFile.delete();
        }
        return true;
    }

    /**
     * 获取指定文件大小
     *
     * @param filePath
     * @return
     */
    public static long getFileSize(String filePath) {
        // The size is the length in bytes, or 0 when the path does not exist.
        long size = 0;
        File file = new File(filePath);
        if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * @param file
     * @return size
     * @function 获取文件夹大小
     */
    public static double getDirSize(File file) {
        // Sums sizes in megabytes. Each file adds length/1024/1024 as a double, so 524288 bytes
        // gives 0.5. Directories add their children recursively, and a missing path counts as 0.
        if (file.exists()) {
            if (file.isDirectory()) {
                double size = 0;
                File[] children = file.listFiles();
                for (File f : children) {
                    size += getDirSize(f);
                }
                return size;
            } else {
                double size = (double) file.length() / 1024 / 1024;
                return size;
            }
        } else {
            return 0.0;
        }
    }

    /**
     * get the file list of the dir
     *
     * @param dir
     * @return
     */
    public static File[] getFileList(String dir) {
        // Returns null, not an empty array, when the path is not a directory or cannot be listed.
        // An empty directory yields a zero-length array.
        File file = new File(dir);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                return files;
            }
        }
        return null;
    }

    /**
     * get the file number of the dir
     *
     * @param dir
     * @return
     */
    public static int getFileCount(String dir) {
        // Precondition: dir must be an existing directory that can be listed.
        File file = new File(dir);
        return file.listFiles().length;
    }


    /**
     * Unlike the rest of the class this is an instance method, so a FileUtils object is needed to
     * call it. Block count times block size, converted to megabytes: 1000000 blocks of 4096 bytes
     * give 3906. A null or empty path gives 0.
     */
    public long getSDCardTotal(String filePath) {
        StatFs fs;
        long count;
        long size;
        long total;
        if (filePath != null && !filePath.equals("")) {
            fs = new StatFs(filePath);
            count = fs.getBlockCount();
            size = fs.getBlockSize();
            total = count * size / 1024 / 1024;
            return total;
        }
        return 0;
    }

    /**
     * Get the free space of the file system of SDcard.
     *
     * @return The free space, in megabytes.
     */

    public long getSDCardFree(String filePath) {
        StatFs fs;
        long count;
        long size;
        long total;
        if (filePath != null && !filePath.equals("")) {
            fs = new StatFs(filePath);
            // Same formula as getSDCardTotal, but it counts only the blocks available to the app,
            // so the result is free space in megabytes.
            count = fs.getAvailableBlocks();
            size = fs.getBlockSize();
            total = count * size / 1024 / 1024;
            return total;
        }
        return 0;
    }


    /**
     * 复制文件
     *
     * @param from 要复制的文件
     * @param to   要粘贴的文件
     */
    public static boolean copy(String from, String to) {
        // Streams the file in 1024-byte chunks and overwrites any existing destination.
        File fromFile = new File(from);
        File toFile = new File(to);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] bytes = new byte[1024];
            int i;
            while ((i = in.read(bytes)) != -1) {
                out.write(bytes, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        L.e(FileUtils.class, "fromFile length  =  " + fromFile.length());
        L.e(FileUtils.class, "toFile length  =  " + toFile.length());
        // Success is judged only by the destination being non-empty afterwards. An empty source
        // gives false, and a copy that wrote some bytes before an exception gives true.
        return toFile.length() > 0;
    }

    /**
     * Reads the asset named emoji as UTF-8 text and returns one list entry per line. It returns
     * null if the asset cannot be opened or read.
     */
    public static List<String> getEmojiFile(Context context) {
        try {
            List<String> list = new ArrayList<>();
            InputStream in = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
