/*
 * Builds multipart form bodies for uploads. One method takes a single file with a body the caller
 * supplies. The other wraps each file in a FileUploadRequestBody that reports to one shared
 * progress observer. Every part uses the field name "file" and the file's own name.
 */
package com.garnedor.unions.utils;

import com.garnedor.unions.module.http.response.BaseFileUploadObserver;
import com.garnedor.unions.module.http.response.FileUploadRequestBody;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UpLoadFileUtils {

    /**
     * 处理所有type，且这里上传的是单个文件
     *
     * @param file        单个文件
     * @param requestBody File被封装成的RequestBody
     */
    public static MultipartBody fileToMultipartBody(File file, RequestBody requestBody) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", file.getName(), requestBody);//"file"作为后台接受多张或单个文件的key
        // FORM sets multipart/form-data; without it OkHttp would use multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * 处理所有type，且这里上传的是多个文件
     * 这种方式上传多个文件每个文件对应相应的请求体
     *
     * @param files    多个文件的集合
     * @param observer 自定义Observer
     */
    public static MultipartBody filesToMultipartBody(List<File> files, BaseFileUploadObserver<ResponseBody> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //对文件进行遍历
        for (File file : files) {
            //为每个文件创建请求体，并传入上传进度的观察者
            FileUploadRequestBody fileUploadRequestBody = new FileUploadRequestBody(file, observer);
            builder.addFormDataPart("file", file.getName(), fileUploadRequestBody);//"file"作为后台接受多张或单个文件的key
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }
}
