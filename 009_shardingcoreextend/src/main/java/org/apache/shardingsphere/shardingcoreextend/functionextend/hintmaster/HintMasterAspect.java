/*
 * Around advice for methods annotated with EnableHintMaster: it sets the thread's force-master
 * flag, runs the method, and clears the thread's run data when the method ends.
 */
package org.apache.shardingsphere.shardingcoreextend.functionextend.hintmaster;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 强制主库HintMaster切面
 */
@Aspect
public class HintMasterAspect {
    @Pointcut("@annotation(org.apache.shardingsphere.shardingcoreextend.functionextend.hintmaster.EnableHintMaster)")
    private void hintMaster() {
    }

    @Around("hintMaster()")
    public Object around(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        try
        {
            //设置强制走主库flag
            ShardingSphereExtendContext.setHintMasterFlag();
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
