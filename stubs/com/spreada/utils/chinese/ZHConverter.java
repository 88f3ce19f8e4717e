package com.spreada.utils.chinese;

/**
 * Stand-in for the outside ZHConverter class, which no registry serves. It has no members: it only
 * anchors the traditional-to-simplified table zh2Hans.properties that ChineseNormalizer loads beside
 * it. The build unpacks that table from the served zhconverter package (see pom.xml).
 */
public class ZHConverter {
}
