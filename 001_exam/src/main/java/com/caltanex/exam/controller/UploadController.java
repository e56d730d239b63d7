/*
 * Exposes two endpoints under /upload: a multipart POST that hands the received file to MinioUtil
 * and wraps whatever it returns in a Result, and a GET that returns the configured
 * minio.endpointView value, which the operation summary describes as the URL prefix the front end
 * uses to show stored files. Each endpoint checks its own authority before running.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.util.MinioUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/upload")
@Tag(name = "统一上传", description = "统一上传")
public class UploadController {

	@Autowired
	MinioUtil minioUtil;

	/**
	 * Injected from the minio.endpointView property with no default, so the application context
	 * fails to start if the property cannot be resolved.
	 */
	@Value("${minio.endpointView}")
	private String endpointView;

	@PostMapping
	@PreAuthorize("hasAnyAuthority('upload-upload')")
	@Operation(summary = "上传")
	public Result upload(@RequestPart("file") MultipartFile file)  {
		// An exception from the upload is rethrown wrapped instead of returning Result.failed, so
		// the failure response below is reached only when no file was bound.
		try {
			if(file != null){
				return Result.ok(minioUtil.upload(file, 0));
			}
		}catch (Exception e){
			throw new RuntimeException("上传失败", e);
		}
		return Result.failed("上传失败");
	}


	@GetMapping
	@PreAuthorize("hasAnyAuthority('upload-get')")
	@Operation(summary = "获取minio的前缀url,用于前端展示")
	public Result<String> getMinioEndpointView() {
		return Result.ok(endpointView);
	}

	public List<String> getMysqlDemoUsedPic() {
		return null;
	}

}
