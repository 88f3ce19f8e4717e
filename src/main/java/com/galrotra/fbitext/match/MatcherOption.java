/*
 * Holds the switches for one matcher: filtering digits, symbols and whitespace, converting
 * traditional to simplified Chinese, initial-letter and full pinyin matching, and a list of
 * keyword templates. A new instance copies its starting values from the static fields of
 * TextMatcherConfiguration, so later changes to those statics reach only objects built afterwards.
 * The boolean setters return this so that calls can be chained, but the keyword list setter
 * returns nothing. Subclasses such as TextMatcherManager read the protected fields directly and
 * pass themselves wherever a MatcherOption is expected.
 */
package com.galrotra.fbitext.match;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符传匹配配置模块
 */
public class MatcherOption {
    /**
     * 是否过滤数字字符
     */
    protected boolean isFillterNumberChar = true;
    /**
     * 是否过滤符号
     */
    protected boolean isFilterSymbolChar = true;
    /**
     * 是否过滤空白字符
     */
    protected boolean isFilterSpaceChar = true;
    /**
     * 是否把繁体中文转换为简体中文
     */
    protected boolean isMatcherTraditionalChinese = true;
    /**
     * 是否开始匹配拼音首字母
     */
    protected boolean isMatcherPinYinShouZiMu = true;
    /**
     * 是否开始匹配全拼
     */
    protected boolean isMatcherQuanPin = true;

    /**
     * 过滤关键在字符串模板
     */
    protected List<String> filterKeyWordList = new ArrayList<String>();

    /**
     * 配置文件初始化初始值
     */
    public MatcherOption() {
        // Snapshot of the global defaults taken at construction. For example, setting
        // TextMatcherConfiguration.isMatcherPinYinShouZiMu to false after this constructor has run
        // leaves this instance's field true.
        isFillterNumberChar = TextMatcherConfiguration.isFillterNumberChar;
        isFilterSpaceChar = TextMatcherConfiguration.isFilterSpaceChar;
        isFilterSymbolChar = TextMatcherConfiguration.isFilterSymbolChar;
        isMatcherPinYinShouZiMu = TextMatcherConfiguration.isMatcherPinYinShouZiMu;
        isMatcherQuanPin = TextMatcherConfiguration.isMatcherQuanPin;
        isMatcherTraditionalChinese = TextMatcherConfiguration.isMatcherTraditionalChinese;
        if (TextMatcherConfiguration.filterKeyWordList != null) {
            // The global list is copied, so later edits to it do not reach this instance, and
            // edits here do not reach the global list.
            filterKeyWordList = new ArrayList<>(TextMatcherConfiguration.filterKeyWordList);
        }

    }


    /**
     * 是否过滤掉数字字符
     *
     * @param isFillterNumberChar true过滤||false不过滤
     * @return 当前对象
     */
    public MatcherOption setFillterNumberChar(boolean isFillterNumberChar) {
        // The fluent setters only change this instance. Work names a manager has already parsed
        // and cached keep the options that were in force when they were added.
        this.isFillterNumberChar = isFillterNumberChar;
        return this;
    }


    /**
     * 是否过滤掉符号字符
     *
     * @param isFilterSymbolChar true过滤||false不过滤
     * @return 当前对象
     */
    public MatcherOption setFilterSymbolChar(boolean isFilterSymbolChar) {
        this.isFilterSymbolChar = isFilterSymbolChar;
        return this;
    }

    /**
     * 是否过滤掉空白字符
     *
     * @param isFilterSpaceChar true过滤||false不过滤
     * @return 当前对象
     */
    public MatcherOption setFilterSpaceChar(boolean isFilterSpaceChar) {
        this.isFilterSpaceChar = isFilterSpaceChar;
        return this;
    }

    /**
     * 是否把繁体中文字符转换为简体中文字符
     *
     * @param isMatcherTraditionalChinese true转换||false不转换
     * @return 当前对象
     */
    public MatcherOption setMatcherTraditionalChinese(boolean isMatcherTraditionalChinese) {
        this.isMatcherTraditionalChinese = isMatcherTraditionalChinese;
        return this;
    }

    /**
     * 是否转换首字母
     *
     * @param isMatcherPinYinShouZiMu true转换||false不转换
     * @return 当前对象
     */
    public MatcherOption setMatcherPinYinShouZiMu(boolean isMatcherPinYinShouZiMu) {
        this.isMatcherPinYinShouZiMu = isMatcherPinYinShouZiMu;
        return this;
    }

    /**
     * 是否开始全拼匹配
     *
     * @param isMatcherQuanPin true开启||false不开始
     * @return 当前对象
     */
    public MatcherOption setMatcherQuanPin(boolean isMatcherQuanPin) {
        this.isMatcherQuanPin = isMatcherQuanPin;
        return this;
    }

    /**
     * 是否过滤了数字符字符
     *
     * @return true过滤||false不过滤
     */
    public boolean isFillterNumberChar() {
        return isFillterNumberChar;
    }

    /**
     * 是否过滤了特殊字符
     *
     * @return true过滤||false不过滤
     */
    public boolean isFilterSymbolChar() {
        return isFilterSymbolChar;
    }

    /**
     * 是否过滤了空白字符
     *
     * @return true过滤||false不过滤
     */
    public boolean isFilterSpaceChar() {
        return isFilterSpaceChar;
    }

    /**
     * 是否转换了繁体中文字符
     *
     * @return true转换||false不转换
     */
    public boolean isMatcherTraditionalChinese() {
        return isMatcherTraditionalChinese;
    }

    /**
     * 是否取出拼英的首字母
     *
     * @return true取出||false不取出
     */
    public boolean isMatcherPinYinShouZiMu() {
        return isMatcherPinYinShouZiMu;
    }

    /**
     * 是否取出全拼
     *
     * @return true取出||false不取出
     */
    public boolean isMatcherQuanPin() {
        return isMatcherQuanPin;
    }

    /**
     * 得到过滤关键字的模板
     *
     * @return 列表
     */
    public List<String> getFilterKeyWordList() {
        // Returns the internal list itself, not a copy, so a caller who edits it changes this
        // instance's templates.
        return filterKeyWordList;
    }

    /**
     * 设置过滤的关键字的模板
     *
     * @param filterKeyWordList 关键字模板
     */
    public void setFilterKeyWordList(List<String> filterKeyWordList) {
        // A null argument is ignored and the current list is kept. Otherwise the argument is
        // copied, so the caller's later edits to its own list have no effect here.
        if (filterKeyWordList != null) {
            this.filterKeyWordList = new ArrayList<>(filterKeyWordList);
        }
    }
}
