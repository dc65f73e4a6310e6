/*
 * Home interface whose create() hands out ServiciosUsuariosRemote instances, declaring
 * RemoteException, CreateException and Exception.
 */
package talmenix.usuarios.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote Home interface.
 */
public interface ServiciosUsuariosRemoteHome extends EJBHome
{
	public ServiciosUsuariosRemote create() throws RemoteException, CreateException, Exception;
}
