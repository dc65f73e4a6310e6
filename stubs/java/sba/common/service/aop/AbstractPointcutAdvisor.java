/*
 * Stand-in (stubs/): reemplazo del framework sba.common, que no se puede obtener. Solo los
 * miembros que usa el proyecto; el trabajo lo hace Spring AOP.
 */
package sba.common.service.aop;

import java.lang.reflect.Method;

import org.aopalliance.aop.Advice;
import org.springframework.aop.ClassFilter;
import org.springframework.aop.MethodMatcher;
import org.springframework.aop.Pointcut;

/**
 * Advisor de Spring que es su propio Pointcut, ClassFilter y MethodMatcher estatico; la subclase
 * es el advice.
 */
public abstract class AbstractPointcutAdvisor
	extends org.springframework.aop.support.AbstractPointcutAdvisor
	implements Pointcut, ClassFilter, MethodMatcher
{
	private static final long serialVersionUID = 1L;

	public Pointcut getPointcut()
	{
		return this;
	}

	public Advice getAdvice()
	{
		return (Advice) this;
	}

	public ClassFilter getClassFilter()
	{
		return this;
	}

	public MethodMatcher getMethodMatcher()
	{
		return this;
	}

	public boolean isRuntime()
	{
		return false;
	}

	public boolean matches( Method m, Class<?> targetClass, Object... args )
	{
		return matches( m, targetClass );
	}
}
