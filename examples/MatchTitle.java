/*
 * Loads every argument after the first as a work name into a TextMatcherManager, matches the first
 * argument as a title, and prints the best work name with its score and matched positions, or no
 * match when match returns null.
 */
import com.galrotra.fbitext.match.TextMatcherManager;
import com.galrotra.fbitext.match.model.TextMatchResult;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 示例：把给出的作品名称加载到 TextMatcherManager，匹配标题并打印最佳结果。
 * 用法：java -cp ... examples/MatchTitle.java 标题 作品名称...
 */
public class MatchTitle {
    public static void main(String[] args) {
        TextMatcherManager manager = TextMatcherManager.getInstance();
        manager.loadAllWorkName(new HashSet<>(Arrays.asList(args).subList(1, args.length)));
        TextMatchResult match = manager.match(args[0]);
        if (match == null) {
            System.out.println("no match");
            return;
        }
        System.out.println(match.getWorkName() + " " + match.getFbiScore() + " " + match.getMatchPostionList());
    }
}
