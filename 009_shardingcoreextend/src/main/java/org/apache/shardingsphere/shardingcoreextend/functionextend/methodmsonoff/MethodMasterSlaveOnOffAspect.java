/*
 * Around advice for methods annotated with EnableMethodMasterSlaveOn: it sets the thread's
 * read-write splitting flag, runs the method, and clears the thread's run data when the method
 * ends.
 */
package org.apache.shardingsphere.shardingcoreextend.functionextend.methodmsonoff;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 读写分离方法级别自定义切面
 */
@Aspect
public class MethodMasterSlaveOnOffAspect {
    @Pointcut("@annotation(org.apache.shardingsphere.shardingcoreextend.functionextend.methodmsonoff.EnableMethodMasterSlaveOn)")
    private void onOff() {
    }

    @Around("onOff()")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        try
        {
            //设置主从开关正常flag
            ShardingSphereExtendContext.setMethodMasterSlaveOnOffFlag();
            //调用方法
            return proceedingJoinPoint.proceed();
        }
        catch (Throwable throwable)
        {
            // Rethrows unchanged; cleanup is left to the finally block.
            throw throwable;
        }
        finally
        {
            // Runs on normal return and on exceptions alike, so the flag does not carry over to
            // later work on the same pooled thread.
            ShardingSphereExtendContext.clearThreadLocalRunData();
        }
    }

}
