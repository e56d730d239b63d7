package com.caltanex.exam.service.impl;

import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.json.JSONUtil;

import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.model.dto.sm2.SendDataOrigin;
import com.caltanex.exam.model.dto.sm2.Sm2ResultData;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.service.ISM2Service;
import com.caltanex.exam.service.ISysParamService;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SM2 between this school and the region server. A message is "cipherHex.signHex": the cipher is
 * encrypted with the receiver's public key and signed with the sender's private key.
 */
@Service
public class SM2ServiceImpl implements ISM2Service {

    // sys_param types of this school's key pair and code; the region's public key is REGION_PUBLIC_KEY
    public static final String SCHOOL_PRIVATE_KEY = "SCHOOL_PRIVATE_KEY";
    public static final String SCHOOL_PUBLIC_KEY = "SCHOOL_PUBLIC_KEY";
    public static final String SCHOOL_CODE = "SCHOOL_CODE";

    @Autowired
    private ISysParamService sysParamService;

    /**
     * Sends {json, schoolCode}; type names the sys_param of the receiver's public key (null: the region's).
     */
    @Override
    public String encrypt(String plainText, String type) {
        SendDataOrigin origin = new SendDataOrigin();
        origin.setJson(plainText);
        origin.setSchoolCode(param(SCHOOL_CODE));
        SM2 receiver = SmUtil.sm2(null, param(null == type ? SysParamEnum.REGION_PUBLIC_KEY.getType() : type));
        byte[] cipher = receiver.encrypt(JSONUtil.toJsonStr(origin), StandardCharsets.UTF_8, KeyType.PublicKey);
        return HexUtil.encodeHexStr(cipher) + "." + HexUtil.encodeHexStr(school().sign(cipher));
    }

    /**
     * Checks the region's signature, then decrypts the {json} it sent with the school's private key.
     */
    @Override
    public Sm2ResultData decrypt(String encryptData) {
        String[] parts = encryptData.split("\\.");
        byte[] cipher = HexUtil.decodeHex(parts[0]);
        if (!SmUtil.sm2(null, param(SysParamEnum.REGION_PUBLIC_KEY.getType())).verify(cipher, HexUtil.decodeHex(parts[1]))) {
            throw new AppException("SM2 signature of the region server does not verify");
        }
        return JSONUtil.toBean(StrUtil.utf8Str(school().decrypt(cipher, KeyType.PrivateKey)), Sm2ResultData.class);
    }

    private SM2 school() {
        return SmUtil.sm2(param(SCHOOL_PRIVATE_KEY), param(SCHOOL_PUBLIC_KEY));
    }

    private String param(String type) {
        SysParam sysParam = sysParamService.getByType(type);
        if (null == sysParam) {
            throw new AppException("请配置系统参数 " + type);
        }
        return sysParam.getValue();
    }
}
