package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.AddressChannel;

/**
 * Inherits the MyBatis-Plus CRUD methods. remove takes its ids as one String, while
 * getAddressChannel takes a single Long id.
 */
public interface IAddressChannelService extends IService<AddressChannel> {
	/**
	 * @description 根据id查询
	 * @param id
	 * @return
	 */
	AddressChannel getAddressChannel( Long id);
	/**
	 * @description 分页查询
	 * @param page
	 * @return
	 */
	Page<AddressChannel> getAllAddressChannel(Page page);

	/**
	 * @description 添加
	 * @param addressChannel
	 */
	void add(AddressChannel addressChannel);

	/**
	 * @description 修改
	 * @param addressChannel
	 * @return
	 */
	int modify(AddressChannel addressChannel);


	/**
	 * @description 放入回收站
	 * @param ids
	 */
	void remove(String ids);
}
