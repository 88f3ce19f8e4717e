/*
 * Keeps a cache of work names, each parsed once into WordAnalyzerInfo, and finds the one that best
 * matches a given title. Loading and edits take the write lock. match takes the read lock, parses
 * the title, runs an OnlyTitleMatcher against each cached entry from the longest name to the
 * shortest, and keeps the highest combined score. The manager is itself a MatcherOption, so its
 * option fields are passed as this to the analyzer and to each matcher. Those fields start from
 * TextMatcherConfiguration and can be changed through the setters. A cached parse reflects the
 * options in force when that name was added.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.analyzer.IWordAnalyzer;
import com.galrotra.fbitext.match.analyzer.WordAnalyzerFactory;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TextMatcherManager extends MatcherOption implements ITextMatcherManager {
    /**
     * 缓存的读写锁
     */
    protected final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * 作品名称的列表
     */
    protected final Map<String, WordAnalyzerInfo> workCacheList = new TreeMap<String, WordAnalyzerInfo>(new MapKeyLengthComparator());
    /**
     * 分词器
     */
    protected IWordAnalyzer wordAnalyzer = WordAnalyzerFactory.create();

    /**
     * 构造初始化对象
     */
    public static TextMatcherManager getInstance() {
        // Returns a new manager each time, not a shared one.
        return new TextMatcherManager();
    }

    /**
     * 加载所有的作品名称
     */
    @Override
    public void loadAllWorkName(Set<String> workNames) {
        this.readWriteLock.writeLock().lock();
        try {
            // The cache is cleared before the null check, so loading null empties it.
            this.workCacheList.clear();
            if (workNames == null) {
                return;
            }
            for (String workName : workNames) {
                // Null and empty names are skipped.
                if (workName != null && !workName.isEmpty() && !this.workCacheList.containsKey(workName)) {
                    // Digits are filtered from a name only when the option is on and
                    // StringUtil.isFilterNumber accepts the name. This is the same rule
                    // OnlyTitleMatcher applies to raw strings.
                    boolean t_isFillterNumberChar = this.isFillterNumberChar && StringUtil.isFilterNumber(workName);
                    WordAnalyzerInfo parse = wordAnalyzer.parse(workName, this, t_isFillterNumberChar);
                    this.workCacheList.put(workName, parse);
                }
            }
        } finally {
            this.readWriteLock.writeLock().unlock();
        }
    }

    /**
     * 添加一个作品名称
     *
     * @param workName 作品名称
     */
    @Override
    public void add(String workName) {
        // Null or empty names are rejected before the lock is taken.
        if (workName == null || workName.isEmpty()) {
            return;
        }
        this.readWriteLock.writeLock().lock();
        try {
            // A name already cached is not parsed again, so option changes made after it was added
            // do not refresh its entry.
            if (!workCacheList.containsKey(workName)) {
                boolean t_isFillterNumberChar = this.isFillterNumberChar&& StringUtil.isFilterNumber(workName);
                WordAnalyzerInfo parse = wordAnalyzer.parse(workName, this, t_isFillterNumberChar);
                workCacheList.put(workName, parse);
            }
        } finally {
            this.readWriteLock.writeLock().unlock();
        }
    }

    /**
     * 添加一系列的作品名称
     *
     * @param workNames 作品名称列表
     */
    @Override
    public void addRange(Set<String> workNames) {
        if (workNames == null) {
            return;
        }
        this.readWriteLock.writeLock().lock();
        try {
            for (String workName : workNames) {
                // Names already cached keep their existing parse.
                if (!workCacheList.containsKey(workName)) {
                    boolean t_isFillterNumberChar = this.isFillterNumberChar&& StringUtil.isFilterNumber(workName);
                    WordAnalyzerInfo parse = wordAnalyzer.parse(workName, this, t_isFillterNumberChar);
                    workCacheList.put(workName, parse);
                }
            }
        } finally {
            this.readWriteLock.writeLock().unlock();
        }
    }

    /**
     * 删除一个作品名称
     *
     * @param workName 作品名称
     */
    @Override
    public void remove(String workName) {
        if (workName == null || workName.isEmpty()) {
            return;
        }
        try {
            this.readWriteLock.writeLock().lock();
            this.workCacheList.remove(workName);
        } finally {
            this.readWriteLock.writeLock().unlock();
        }
    }

    /**
     * 文本匹配
     *
     * @param title 被匹配的标题
     * @return 返回匹配结果
     */
    @Override
    public TextMatchResult match(String title) {
        try {
            this.readWriteLock.readLock().lock();
            // The title is always parsed with digit filtering off, so digits stay in the title
            // even when they were removed from a work name.
            WordAnalyzerInfo titleParse = wordAnalyzer.parse(title, this, false);
            double maxScore = 0.0;
            TextMatchResult matchResult = null;
            Iterator<WordAnalyzerInfo> iterator = workCacheList.values().iterator();
            while (iterator.hasNext()) {
                WordAnalyzerInfo workNameItem = iterator.next();
                OnlyTitleMatcher onlyTitleMatcher = new OnlyTitleMatcher(titleParse, workNameItem, this);
                TextMatchResult matcher = onlyTitleMatcher.matcher();
                // The combined score adds 0.01 for each compare result. For example, an fbi score
                // of 0.8 with 3 compare results gives 0.83. The strict greater-than keeps the
                // earlier, longer name when scores tie.
                double score = matcher.getFbiScore() + 0.01 * matcher.getCharCompareResultList().size();
                if (score > maxScore) {
                    maxScore = score;
                    matchResult = matcher;
                    // Scanning stops as soon as a combined score reaches 1.0, for example the 1.01
                    // from the containment shortcut. Because iteration runs longest first, a
                    // longer contained name wins over a shorter one.
                    if (maxScore >= 1.0f) {
                        return matchResult;
                    }
                }
            }
            // Returns null when the cache is empty or no entry has a combined score above 0.
            return matchResult;
        } finally {
            this.readWriteLock.readLock().unlock();
        }
    }

    /**
     * 自定义的排序算法，从长的到短的顺序
     */
    class MapKeyLengthComparator implements Comparator<String> {
        @Override
        public int compare(String o1, String o2) {
            // For example, "abc" against "ab" gives 2 − 3 = −1, so "abc" sorts first. Strings of
            // equal length fall back to natural order.
            int value = o2.length() - o1.length();
            if (value != 0) {
                return value;
            } else return o1.compareTo(o2);
        }
    }


    /**
     * Demo. The templates are set before the names are loaded, because each name is parsed when it
     * is loaded. The configuration change comes after the instance was built, so it does not
     * affect this instance.
     */
    public static void main(String[] args) {
        Set<String> workNames = new HashSet<>();
        workNames.add("蒙面唱将猜猜猜第二季");
        TextMatcherManager instance = TextMatcherManager.getInstance();
        List<String> filterKeywordList = new ArrayList<>();
        filterKeywordList.add("第?季");
        filterKeywordList.add("下载");
        filterKeywordList.add("更新");
        instance.setFilterKeyWordList(filterKeywordList);
        instance.loadAllWorkName(workNames);
        TextMatcherConfiguration.isMatcherPinYinShouZiMu = false;
        TextMatchResult match = instance.match("全明星直播");
        if (match == null) {
            System.out.println("no match");
            return;
        }
        System.out.println(match.getWorkName());
        System.out.println(match.getFbiScore());
        System.out.println(match.getMatchPostionList());

    }
}
