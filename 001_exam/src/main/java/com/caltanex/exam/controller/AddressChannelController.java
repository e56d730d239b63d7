/*
 * Exposes REST endpoints under /api/address-channel to page, add, update and delete quick-channel
 * entries. Each handler requires its own authority through @PreAuthorize, passes the request
 * straight to IAddressChannelService and wraps the outcome in Result.success, without transforming
 * any data itself.
 */
package com.caltanex.exam.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.AddressChannel;
import com.caltanex.exam.service.IAddressChannelService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Tag(name = "address-channel", description = "快速通道")
@RequestMapping("/api/address-channel")
public class AddressChannelController {

    @Autowired
    private IAddressChannelService addressChannelService;

    /**
     * Spring binds request parameters onto the MyBatis-Plus Page, so its paging settings come from
     * the query string.
     */
    @GetMapping("/page")
    @Operation(summary = "快速通道查询全部")
    @PreAuthorize("hasAnyAuthority('address-channel-page')")
    public Result<Page<AddressChannel>> getAllAddressChannel(Page page) {
        Page<AddressChannel> addressChannelList = addressChannelService.getAllAddressChannel(page);
        return Result.success(addressChannelList);
    }

    @PostMapping("/add")
    @Operation(summary = "快速通道新增")
    @PreAuthorize("hasAnyAuthority('address-channel-add')")
    public Result add(@Valid @RequestBody AddressChannel addressChannel) {
        addressChannelService.add(addressChannel);
        return Result.success();
    }

    @PutMapping("/update")
    @Operation(summary = "快速通道修改")
    @PreAuthorize("hasAnyAuthority('address-channel-update')")
    public Result<Integer> update(@Valid @RequestBody AddressChannel addressChannel) {
        // Returns whatever count the service's modify reports, passed back unchanged inside the
        // Result.
        Integer num = addressChannelService.modify(addressChannel);
        return Result.success(num);
    }

    /**
     * Deletion is a GET taking one comma-separated ids string, which is forwarded to the service
     * without being split here.
     */
    @GetMapping("/delete")
    @Operation(summary = "快速通道删除(多个条目，使用逗号分隔)")
    @PreAuthorize("hasAnyAuthority('address-channel-delete')")
    public Result remove(@NotBlank(message = "{required}") String ids) {
        addressChannelService.remove(ids);
        return Result.success();
    }

}
