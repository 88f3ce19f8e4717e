package com.galrotra.fbitext.match.parse;

import com.galrotra.fbitext.match.model.TitlePreResult;

/**
 * 标题解析
 * @BelongsProject: fbitext
 * @BelongsPackage: com.galrotra.fbitext.match.parse
 * @Description: 标题与作品名匹配程度解析
 */
public interface ITitleParse {
    /**
     * 解析标题与作品名的匹配程度
     */
    TitlePreResult parse();

}
