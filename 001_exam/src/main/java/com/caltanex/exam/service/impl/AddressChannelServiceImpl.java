/*
 * Manages address channel records for the logged-in user, whose id comes from
 * SecurityUtil.getUserId(). Listing, adding, modifying and removing tie records to that id, so
 * callers pass only the entity or ids and never the owner. Modify and remove limit their writes to
 * rows that user already owns.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.AddressChannelMapper;
import com.caltanex.exam.model.entity.AddressChannel;
import com.caltanex.exam.service.IAddressChannelService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class AddressChannelServiceImpl
        extends ServiceImpl<AddressChannelMapper, AddressChannel>
        implements IAddressChannelService {
    @Autowired
    AddressChannelMapper addressChannelMapper;

    @Override
    public AddressChannel getAddressChannel(Long id) {
        return addressChannelMapper.selectById(id);
    }

    @Override
    public Page<AddressChannel> getAllAddressChannel(Page page) {
        Long userId = SecurityUtil.getUserId();
        return addressChannelMapper.selectPage(page, new LambdaQueryWrapper<AddressChannel>()
                .eq(AddressChannel::getUserId, userId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(AddressChannel addressChannel) {
        Long userId = SecurityUtil.getUserId();
        // Overwrites any owner the caller set, so a new record is always saved under the current
        // user.
        addressChannel.setUserId(userId);
        addressChannelMapper.insert(addressChannel);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int modify(AddressChannel addressChannel) {
        Long userId = SecurityUtil.getUserId();
        addressChannel.setUserId(userId);
        // Matches both id and owner, so the returned count is 0 when the id is missing or the row
        // belongs to another user.
        return addressChannelMapper.update(addressChannel, new LambdaQueryWrapper<AddressChannel>()
                .eq(AddressChannel::getId, addressChannel.getId())
                .eq(AddressChannel::getUserId, userId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void remove(String ids) {
        if (StringUtils.isNotEmpty(ids)) {
            // An input of "3,7" yields ["3","7"], while an input made only of commas such as ",,"
            // yields an empty array because split drops trailing empty strings, which the next
            // check catches.
            String[] array = ids.split(",");
            if (!CollectionUtils.isEmpty(Arrays.asList(array))) {
                // Only ids owned by the current user are deleted; other ids in the list match no
                // row and are skipped without error.
                addressChannelMapper.delete(new LambdaQueryWrapper<AddressChannel>()
                        .in(AddressChannel::getId, Arrays.asList(array))
                        .eq(AddressChannel::getUserId, SecurityUtil.getUserId()));
            }
        }
    }
}
