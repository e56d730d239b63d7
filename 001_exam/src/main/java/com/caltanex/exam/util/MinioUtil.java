/*
 * Wraps a MinIO client for the application's object storage: uploads from multipart files, streams
 * or Base64 payloads, downloads to an HTTP response, Base64 reads for lists of stored paths, and
 * checks on extension and size. Upload buckets are picked by an integer user type through
 * getBucketNameByType. Stored names are a random UUID plus the original extension. The upload
 * methods that return a value give a view URL built from endpointView, the bucket and the name.
 */
package com.caltanex.exam.util;

import cn.hutool.core.codec.Base64Decoder;
import cn.hutool.core.codec.Base64Encoder;

import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.model.dto.PicDto;

import io.minio.MinioClient;
import io.minio.ObjectStat;
import io.minio.PutObjectOptions;

import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.Data;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
@Data
public class MinioUtil {

  /**
   * Prefix of the URLs returned by the upload methods.
   */
  @Value("${minio.endpointView}")
  private String endpointView;

  @Value("${minio.sys-bucket}")
  private String sysBucket;

  @Value("${minio.expert-question-bucket}")
  private String expertBucket;

  @Value("${minio.teacher-question-bucket}")
  private String teacherBucket;

  @Value("${minio.student-bucket}")
  private String studentBucket;

  @Value("${minio.school-shuxue-bucket}")
  private String shuxueBucket;

  @Autowired
  private MinioClient minioClient;

  public static final String TEMP_PATH = new File(System.getProperty("java.io.tmpdir")).getPath() + File.separator;

  /**
   * 上传图片
   *
   * @return 返回上传图片的路径
   */
  public String upload(MultipartFile file, Integer type) throws Exception {
    String bucketName = getBucketNameByType(type);

    String originalFilename = file.getOriginalFilename();
    assert originalFilename != null : "上传文件时获取文件名失败，为null";
    // Keeps only the extension from the last dot, so "a.b.png" becomes "<uuid>.png". A name
    // without a dot makes substring(-1) throw.
    String fileName = UUID.randomUUID() + originalFilename.substring(originalFilename.lastIndexOf("."));
    //文件上传
    try (InputStream inputStream = file.getInputStream()) {
      // The object size comes from available() on the stream, and a part size of -1 leaves part
      // sizing to the client.
      minioClient.putObject(bucketName, fileName, inputStream, new PutObjectOptions(inputStream.available(), -1));
    }

    // The result has the form endpointView/bucket/uuid.ext.
    return String.format("%s/%s/%s", endpointView, bucketName, fileName);
  }

  /**
   * 上传文件
   *
   * @return 返回上传图片的路径
   */
  public String upload(InputStream inputStream, String originalFilename, Integer type) throws Exception {
    String bucketName = getBucketNameByType(type);

    assert originalFilename != null : "上传文件时获取文件名失败，为null";
    String fileName = UUID.randomUUID() + originalFilename.substring(originalFilename.lastIndexOf("."));
    try {
      // Any put failure is rethrown as AppException. The finally block closes the caller's stream
      // whether or not the put succeeds.
      minioClient.putObject(bucketName, fileName, inputStream, new PutObjectOptions(inputStream.available(), -1));
    } catch (Exception e) {
      throw new AppException("图片上传失败");
    } finally {
      inputStream.close();
    }

    return String.format("%s/%s/%s", endpointView, bucketName, fileName);
  }

  /**
   * 上传图片（ 图片为base64）
   */
  public void upload(PicDto dto) {
    try {
      String base64 = dto.getBase64();
      // A null Base64 string uploads nothing. Decode or put errors are printed and not rethrown,
      // so the method returns normally either way.
      if (null != base64) {
        byte[] decode = Base64Decoder.decode(base64);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(decode);

        minioClient.putObject(dto.getBucketName(), dto.getPicName(), inputStream, new PutObjectOptions(inputStream.available(), -1));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 下载文件
   *
   * @param response :
   * @param fileName :
   */
  public void download(HttpServletResponse response, String fileName) {
    InputStream in = null;
    try {
      // Reads only from the expert bucket. The stat supplies the content type before the body is
      // copied to the response.
      ObjectStat stat = minioClient.statObject(expertBucket, fileName);
      response.setContentType(stat.contentType());
      // The name is URL-encoded as UTF-8 so non-ASCII names survive in the header.
      response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));

      in = minioClient.getObject(expertBucket, fileName);
      IOUtils.copy(in, response.getOutputStream());
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
    }
  }

  /**
   * 获取文件的base64，文件为空或读取失败时返回null
   */
  public String getBase64ByName(String bucketName, String fileName) {
    try (InputStream inputStream = minioClient.getObject(bucketName, fileName)) {
      byte[] bytes = inputStream.readAllBytes();
      // An empty object yields null, as does any read failure caught below.
      if (bytes.length <= 0) {
        return null;
      }
      return Base64Encoder.encode(bytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public List<PicDto> getPicBase64(List<String> urlList) {
    List<PicDto> picList = new ArrayList<>();
    // Duplicate paths are dropped first, so each object is read once.
    urlList = urlList.stream().distinct().toList();
    urlList.forEach(u -> {
      if (u.startsWith("/")) {
        u = u.substring(1);
      }
      // After the leading slash is removed, the second and third segments are taken as bucket and
      // name: "/view/img/a.png" gives bucket "img" and name "a.png". Fewer than three segments
      // throws ArrayIndexOutOfBoundsException.
      String[] split = u.split("/");
      PicDto picDto = new PicDto();
      String bucketName = split[1];
      String picName = split[2];
      picDto.setBucketName(bucketName);
      picDto.setPicName(picName);
      String base64 = getBase64ByName(bucketName,picName);
      picDto.setBase64(base64);
      picList.add(picDto);
    });
    return picList;
  }

  /**
   * 是否为图片格式
   *
   * @param filename
   * @return
   */
  public boolean isImage(String filename) {
    // Compares the text after the last dot case-sensitively, so "A.PNG" is not an image. A name
    // with no dot is compared whole.
    String lastName = filename.substring(filename.lastIndexOf(".") + 1);
    String[] lastnames = {"png", "jpg", "jpeg", "bmp", "wmf"};
    return (Arrays.asList(lastnames).contains(lastName));
  }

  /**
   * 是否为文件格式
   *
   * @param filename
   * @return
   */
  public boolean isFile(String filename) {
    String lastName = filename.substring(filename.lastIndexOf(".") + 1);
    String[] lastnames = {"zip", "pdf", "doc", "docx", "txt", "xlsx", "pptx", "xls"};
    return (Arrays.asList(lastnames).contains(lastName));
  }

  /**
   * 文件大小是否超限
   *
   * @param file
   * @return
   */
  public boolean isOverSize(MultipartFile file) {
    //20M
    long overLength = 2 * 1024 * 1024 * 10;
    // 2 * 1024 * 1024 * 10 is 20971520 bytes, so a file of exactly that size passes.
    return file.getSize() > overLength;
  }

  /**
   * 根据类型获取存储桶
   *
   * @param type
   * @return
   */
  public String getBucketNameByType(Integer type) {
    String bucketName = null;
    // Switching on the Integer unboxes it, so a null type throws NullPointerException. Unknown
    // codes fall back to the system bucket.
    switch (type) {
      //系统
      case 0:
        bucketName = sysBucket;
        break;
      // 组卷老师
      case 1:
        bucketName = expertBucket;
        break;
      // 普通老师
      case 2:
        bucketName = teacherBucket;
        break;
      // 学生
      case 3:
        bucketName = studentBucket;
        break;
      // 默认到默认桶
      default:
        bucketName = sysBucket;
        break;
    }
    return bucketName;
  }
}
