/*
 * Maps class records between form, entity, VO and paged shapes as a Spring component implementing
 * ClbumConverter. The page mapping reuses the list mapping, and the list mapping reuses
 * ClbumToClbumVO for each element. A field added to the VO therefore only needs wiring in that one
 * method to appear in lists and pages. Every method returns null for null input.
 */
package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.form.ClbumForm;
import com.caltanex.exam.model.vo.ClbumVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClbumConverterImpl implements ClbumConverter {
    @Override
    public Page<ClbumVO> pageEntityToVo( Page<Clbum> page ) {
        if ( page == null ) {
            return null;
        }
        Page<ClbumVO> page1 = new Page<ClbumVO>();

        page1.setPages( page.getPages() );
        // Records go through listEntityToVo, while pages, total, size and current are copied as
        // they are.
        page1.setRecords( listEntityToVo( page.getRecords() ) );
        page1.setTotal( page.getTotal() );
        page1.setSize( page.getSize() );
        page1.setCurrent( page.getCurrent() );

        return page1;
    }

    /**
     * Copies six form fields; id, userId, specialtyName and syncSource stay unset on the new
     * entity.
     */
    @Override
    public Clbum formToEntity( ClbumForm clbumForm ) {
        if ( clbumForm == null ) {
            return null;
        }

        Clbum clbum = new Clbum();

        clbum.setClbumName( clbumForm.getClbumName() );
        clbum.setCode( clbumForm.getCode() );
        clbum.setClbumCount( clbumForm.getClbumCount() );
        clbum.setSpecialtyId( clbumForm.getSpecialtyId() );
        clbum.setLeaderId( clbumForm.getLeaderId() );
        clbum.setGradeId( clbumForm.getGradeId() );

        return clbum;
    }

    @Override
    public List<ClbumVO> listEntityToVo( List<Clbum> clbumList ) {
        if ( clbumList == null ) {
            return null;
        }

        // The new list is presized to the input. Each element goes through ClbumToClbumVO in
        // order, and a null element becomes a null entry.
        List<ClbumVO> list = new ArrayList<ClbumVO>( clbumList.size() );
        for ( Clbum clbum : clbumList ) {
            list.add( ClbumToClbumVO( clbum ) );
        }

        return list;
    }

    /**
     * Copies the id and each listed field one to one, including specialtyName and syncSource,
     * which formToEntity never sets.
     */
    @Override
    public ClbumVO ClbumToClbumVO( Clbum clbum ) {
        if ( clbum == null ) {
            return null;
        }

        ClbumVO clbumVO = new ClbumVO();

        clbumVO.setId( clbum.getId() );
        clbumVO.setClbumName( clbum.getClbumName() );
        clbumVO.setLeaderId( clbum.getLeaderId() );
        clbumVO.setSpecialtyId( clbum.getSpecialtyId() );
        clbumVO.setSpecialtyName( clbum.getSpecialtyName() );
        clbumVO.setGradeId( clbum.getGradeId() );
        clbumVO.setUserId( clbum.getUserId() );
        clbumVO.setCode( clbum.getCode() );
        clbumVO.setClbumCount( clbum.getClbumCount() );
        clbumVO.setSyncSource( clbum.getSyncSource() );

        return clbumVO;
    }
}
