package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.TextMatchResult;

import java.util.Set;

/**
 * 文本匹配接口
 */
public interface ITextMatcherManager {

    /**
     * 加载所有的作品名称
     *
     * @param workNames 作品名称列表
     */
    void loadAllWorkName(Set<String> workNames);

    /**
     * 添加一个作品名称
     *
     * @param workName 作品名称
     */
    void add(String workName);

    /**
     * 添加一系列的作品名称
     *
     * @param workNames 作品名称列表
     */
    void addRange(Set<String> workNames);

    /**
     * 删除一个作品名称
     *
     * @param workName 作品名称
     */
    void remove(String workName);

    /**
     * 文本匹配
     *
     * @param title 被匹配的标题
     * @return 返回匹配结果
     */
    TextMatchResult match(String title);
}
