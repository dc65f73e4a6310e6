package talmenix.usuarios.service.aop;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

import sba.common.logging.LoggerUtil;
import sba.common.service.aop.AbstractPointcutAdvisor;

/**
 * Advisor that intercepts every method of every class it is offered and only adds FINEST tracing
 * before proceeding.
 */
public class PointcutAdvisor extends AbstractPointcutAdvisor
	implements MethodInterceptor
{
	/**
	 * Note: Overriding ClassMatcher.matches... The aspect set the Class filtering to
	 * true, because the "clazz" parameter will be one of the classes that 
	 * contains the aspect's method. 
	 */
	public boolean matches(Class clazz)
	{
		// Accepting every class leaves all filtering to the method matcher below.
		return true;
	}

	/**
	 * Note: Overriding MethodMatcher.matches... The aspect set the methods filtering to
	 * true, provided by the PointcutExpression wraped method.
	 */
	public boolean matches(Method m, Class targetClass)
	{
    	// Only a null method is rejected, so every real method is intercepted.
    	return (m != null);
	}    
	
	/**
	 * Note: Overriding Interceptor.invoke... the interception for the aspect.
	 * 
	 * @see org.aopalliance.intercept.MethodInterceptor#invoke(MethodInvocation invocation)
	 */
	public Object invoke(MethodInvocation invocation) throws Throwable
	{
		// The guard keeps the string concatenation from running unless FINEST logging is enabled.
		if( sm_logger.isLoggable(Level.FINEST) ) {
			sm_logger.finest("MethodInvocation:" + invocation);
			sm_logger.finest("Method Name:" + invocation.getMethod().getName());
			sm_logger.finest("Method Declaring Class:" + invocation.getMethod().getDeclaringClass());
		}
				
		// Delegate to the IOC beans Business Class.
		return invocation.proceed();
	}
	
	// Logging.
	private static final Logger sm_logger = LoggerUtil.getLogger(PointcutAdvisor.class);
}
