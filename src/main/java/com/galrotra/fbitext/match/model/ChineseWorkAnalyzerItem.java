/*
 * Lazily builds four per-character views of the block's context: raw characters, simplified
 * Chinese, full pinyin and pinyin initials. Each is computed on its first get and cached in its
 * field. The pinyin and initials getters call each other, so loading either one fills both. The
 * context must be set before the first get, because cached arrays are not recomputed.
 */
package com.galrotra.fbitext.match.model;

import com.galrotra.fbitext.match.util.ChineseNormalizer;
import com.galrotra.fbitext.match.util.PinYinStringUtil;
import com.galrotra.fbitext.match.util.StringUtil;

public class ChineseWorkAnalyzerItem extends WorkAnalyzerItem {


    /**
     * 原始值结果
     */
    private String[] rawItemArr;
    /**
     * 简体中文的结果
     */
    private String[] simpleZhArr;
    /**
     * 拼音结果
     */
    private String[] pinyinArr;
    /**
     * 拼音的首字母结果
     */
    private String[] pinyinShouzimu;


    public String[] getRawItemArr() {
        if (rawItemArr == null) {
            rawItemArr = StringUtil.strToStringArr(super.getContext());
        }
        return rawItemArr;
    }

    public String[] getSimpleZhArr() {
        if (simpleZhArr == null) {
            simpleZhArr = ChineseNormalizer.doNormalizeArr(super.getContext());
        }
        return simpleZhArr;
    }

    public String[] getPinyinArr() {
        if (pinyinArr == null) {
            pinyinArr = PinYinStringUtil.toQuanPinArr(super.getContext());
        }
        // Filling the initials here lets them reuse the pinyin array just built rather than
        // converting the context a second time.
        if (pinyinArr != null && pinyinShouzimu == null) {
            getPinyinShouzimu();
        }
        return pinyinArr;
    }

    public String[] getPinyinShouzimu() {
        if (pinyinArr == null) {
            getPinyinArr();
        }
        if (pinyinShouzimu == null) {
            if (pinyinArr != null) {
                String[] pinYinShouZiMu = new String[pinyinArr.length];
                for (int i = 0; i < pinyinArr.length; i++) {
                    // Each initial is the first character of a full pinyin entry, e.g.
                    // {"zhong","wen"} gives {"z","w"}; every entry must be non-empty or charAt(0)
                    // throws.
                    pinYinShouZiMu[i] = String.valueOf(pinyinArr[i].charAt(0));
                }
                pinyinShouzimu = pinYinShouZiMu;
            } else {
                pinyinShouzimu = PinYinStringUtil.toPinyinShouZiMuArr(super.getContext());
            }
        }

        return pinyinShouzimu;
    }
}
