/*
 * Builds OkHttp multipart parts for file uploads and chat messages. Image files over 500,000 bytes
 * go through ImageUtils.decodeSampledBitmap with a 360×640 request and are rewritten into the
 * compress folder under their own file name before wrapping. Voice and video paths are wrapped
 * unchanged. getSendMessageParts joins the required content, from, to and msgType parts with
 * optional single-field parts from builders such as getClientMsgIdPart or getDurationPart. The
 * compress folder is created before each method writes into it.
 */
package com.chat.vt.vidtalk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.chat.baselib.utils.FileUtils;
import com.chat.baselib.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class UpdateUtils {

    /**
     * Size request passed to ImageUtils.decodeSampledBitmap at each resampling in this class.
     */
    private static final int REQ_WIDTH = 360;
    private static final int REQ_HEIGHT = 640;

    /**
     * 获取图片上传的MultipartBody.Part 集合
     *
     * @param url
     * @return
     */
    public static List<MultipartBody.Part> getUpdateList(String... url) {
        // No arguments gives null, not an empty list; the List overload returns an empty list
        // instead.
        if (url.length == 0) return null;
        FileUtils.createCompressFolder();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String s : url) {
            File file = new File(s);
            // 500 * 1000 = 500,000 bytes. File.length() is 0 for a missing file, so such a path is
            // wrapped as is.
            if (file.length() > 500 * 1000) {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(s, REQ_WIDTH, REQ_HEIGHT);
                // Only the last path segment names the copy, so two sources sharing a file name in
                // different folders write the same compressed path.
                file = ImageUtils.bitmap2File(bitmap, FileUtils.getCompressFolderPath() + getFileName(s));
            }
            // Every part uses the field name multipartFiles, so the server receives them as one
            // repeated field.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestFile);
            parts.add(part);
        }

        return parts;
    }


    public static List<MultipartBody.Part> getUpdateList(List<String> url) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        FileUtils.createCompressFolder();
        // Same steps as the varargs overload, with the original and compressed sizes passed to
        // L.i.
        for (int i = 0; i < url.size(); i++) {
            File file = new File(url.get(i));
            long l = file.length();
            L.i(UpdateUtils.class, "old file size  is  =  " + l);
            if (file.length() > 500 * 1000) {
                file = ImageUtils.bitmap2File(ImageUtils.decodeSampledBitmap(url.get(i), REQ_WIDTH, REQ_HEIGHT), FileUtils.getCompressFolderPath() + getFileName(url.get(i)));
                String path = file.getAbsolutePath();
                L.i(UpdateUtils.class, "img file url is  =  " + path);
                long l1 = file.length();
                L.i(UpdateUtils.class, "new img file size is  =  " + l1);

            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestFile);
            parts.add(part);
        }

        return parts;
    }

    public static MultipartBody.Part getUpdateVideoVoicePart(String url) {
        // TextUtils.isEmpty also covers null, so both null and "" return null.
        if (url == null || TextUtils.isEmpty(url))
            return null;
        File file = new File(url);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("filePath", file.getName(), requestFile);
        return partFile;
    }

    public static MultipartBody.Part getUpdateVideoFirstPart(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        FileUtils.createCompressFolder();
        // getFileName keeps only the last segment of this path, so the frame is written into the
        // compress folder under a name ending in the current millisecond time and .jpg.
        String videoFirstImgPath = FileUtils.getVideoFirstImgPath() + (new Date().getTime()) + ".jpg";
        File file = ImageUtils.bitmap2File(bitmap, FileUtils.getCompressFolderPath() + getFileName(videoFirstImgPath));
        if (file.length() > 500 * 1000) {
            // An oversized frame is resampled from its own file and written back over the same
            // path.
            file = ImageUtils.bitmap2File(ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), REQ_WIDTH, REQ_HEIGHT), file.getAbsolutePath());
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("videoFirstPath", file.getName(), requestFile);
        return partFile;
    }


    /**
     * 获取发送消息的 MultipartBody.Part 集合，必要参数
     *
     * @param content
     * @param fromId
     * @param toId
     * @param msgType
     * @return
     */
    private static List<MultipartBody.Part> getMustParts(String content,
                                                         long fromId,
                                                         long toId,
                                                         int msgType) {
        // Null or empty content returns null, which getSendMessageParts passes straight to addAll.
        if (content == null || TextUtils.isEmpty(content))
            return null;
        L.i(UpdateUtils.class, "content is : " + content);
        boolean isImg = isImage(content);

        L.i(UpdateUtils.class, "is img : " + isImg);
        List<MultipartBody.Part> mustParts = new ArrayList<>();
        MultipartBody.Part contentPart;
        // Content ending in amr or passing isImage is treated as a file path; anything else is
        // sent as the text field msg. "/s/v.amr" becomes a file part, and "hello" becomes
        // msg=hello.
        if (content.endsWith("amr")) {
            File file = new File(content);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            contentPart = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
        } else if (isImage(content)) {
            // Image messages are downsampled and written to the compress folder under the same
            // file name.
            FileUtils.createCompressFolder();
            File file = ImageUtils.bitmap2File(ImageUtils.decodeSampledBitmap(content, REQ_WIDTH, REQ_HEIGHT), FileUtils.getCompressFolderPath() + getFileName(content));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            contentPart = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestFile);
        } else {
            contentPart = MultipartBody.Part.createFormData("msg", content);
        }
        // Ids and type are sent as decimal strings built by concatenation.
        MultipartBody.Part fromPart = MultipartBody.Part.createFormData("from", "" + fromId);
        MultipartBody.Part toPart = MultipartBody.Part.createFormData("to", "" + toId);
        MultipartBody.Part msgTypePart = MultipartBody.Part.createFormData("msgType", "" + msgType);

        // Parts are added in the order content, from, to, msgType.
        mustParts.add(contentPart);
        mustParts.add(fromPart);
        mustParts.add(toPart);
        mustParts.add(msgTypePart);
        return mustParts;
    }

    private static boolean isImage(String content) {
        // Only the listed upper- or lower-case spellings pass, so "x.Jpg" fails.
        String regex = ".+(\\.JPEG|\\.jpeg|\\.JPG|\\.jpg|\\.png|\\.PNG|\\.webp|\\.WEBP|\\.gif|\\.GIF)$";
        if (content.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 客户端 senid
     *
     * @param clientMsgId
     * @return
     */
    public static MultipartBody.Part getClientMsgIdPart(long clientMsgId) {
        return MultipartBody.Part.createFormData("clientMsgId", "" + clientMsgId);
    }

    /**
     * 时长
     *
     * @param duration
     * @return
     */
    public static MultipartBody.Part getDurationPart(long duration) {
        return MultipartBody.Part.createFormData("duration", "" + duration);
    }

    /**
     * 聊天消息的扩展名 json 字符串
     *
     * @param json
     * @return
     */
    public static MultipartBody.Part getExtraPart(String json) {
        return MultipartBody.Part.createFormData("extra", json);
    }

    /**
     * 是否发给自己
     *
     * @param sendMyself
     * @return
     */
    public static MultipartBody.Part getSendMyselfPart(boolean sendMyself) {
        // The boolean is sent as the text "true" or "false".
        return MultipartBody.Part.createFormData("sendMyself", "" + sendMyself);
    }

    /**
     * 消息来源
     *
     * @param source
     * @return
     */
    public static MultipartBody.Part getSourcefPart(int source) {
        return MultipartBody.Part.createFormData("source", "" + source);
    }
/**
     * 推送内容
     *
     * @param pushContent
     * @return
     */

    public static MultipartBody.Part getPushContentfPart(String pushContent) {
        return MultipartBody.Part.createFormData("pushContent", pushContent);
    }

    /**
     * 获取发送消息的 MultipartBody.Part 集合，含 必要参数和可选参数
     *
     * @param content
     * @param fromId
     * @param toId
     * @param msgType
     * @param parts
     * @return
     */
    public static List<MultipartBody.Part> getSendMessageParts(@NotNull String content,
                                                               @NotNull long fromId,
                                                               @NotNull long toId,
                                                               @NotNull int msgType,
                                                               MultipartBody.Part... parts) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        // When getMustParts returns null for empty content, addAll throws NullPointerException.
        partList.addAll(getMustParts(content, fromId, toId, msgType));
        List<MultipartBody.Part> optionalParts = Arrays.asList(parts);
        // With no optional parts, nothing is added after the four required ones.
        partList.addAll(optionalParts);
        return partList;
    }

    private static String getFileName(String path) {
        // "/sdcard/DCIM/x.jpg" gives "x.jpg". split drops trailing empties, so "a/b/" gives "b".
        String[] split = path.split("/");
        return split[split.length - 1];
    }

}
