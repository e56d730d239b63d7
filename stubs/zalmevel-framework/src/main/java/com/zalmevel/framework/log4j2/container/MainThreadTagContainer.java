// Stand-in for the maker's private log4j2 tag container (com.zalmevel.framework), which no registry serves:
// only the member the project's code uses.
package com.zalmevel.framework.log4j2.container;

public class MainThreadTagContainer {
    public static ThreadLocal<String> routeDataBase = new ThreadLocal<>();
}
