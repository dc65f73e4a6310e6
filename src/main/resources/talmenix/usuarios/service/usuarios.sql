-- Esquema del servicio de usuarios (H2). Se ejecuta al crear ServiciosUsuariosImpl.
CREATE TABLE IF NOT EXISTS organizacion (id INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(64) NOT NULL UNIQUE,
	denominacion VARCHAR(255), parent_id INT DEFAULT 0 NOT NULL, estado VARCHAR(32), fecha_alta TIMESTAMP, fecha_modif TIMESTAMP);
CREATE TABLE IF NOT EXISTS usuario (id INT AUTO_INCREMENT PRIMARY KEY, principal VARCHAR(64) NOT NULL UNIQUE,
	nombre VARCHAR(128), apellido VARCHAR(128), org_id INT DEFAULT 0 NOT NULL, password VARCHAR(64),
	fecha_alta TIMESTAMP, fecha_modif TIMESTAMP);
CREATE TABLE IF NOT EXISTS usuario_tiempo (usuario_id INT NOT NULL, atributo VARCHAR(32) NOT NULL, fecha TIMESTAMP NOT NULL);
CREATE TABLE IF NOT EXISTS atributo (id INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(64) NOT NULL UNIQUE,
	descripcion VARCHAR(255), fecha_alta TIMESTAMP, heredable BOOLEAN DEFAULT FALSE, unico BOOLEAN DEFAULT FALSE,
	exclusivo BOOLEAN DEFAULT FALSE, obligatorio BOOLEAN DEFAULT FALSE);
CREATE TABLE IF NOT EXISTS valor_usuario (entidad_id INT NOT NULL, atributo_id INT NOT NULL, valor VARCHAR(255));
CREATE TABLE IF NOT EXISTS valor_organizacion (entidad_id INT NOT NULL, atributo_id INT NOT NULL, valor VARCHAR(255));
CREATE TABLE IF NOT EXISTS aplicacion (id INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(64) NOT NULL UNIQUE,
	descripcion VARCHAR(255), estado VARCHAR(32), fecha_alta TIMESTAMP, fecha_modif TIMESTAMP);
CREATE TABLE IF NOT EXISTS rol (id INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(64) NOT NULL UNIQUE,
	descripcion VARCHAR(255), aplicacion_id INT NOT NULL, grupo_ldap VARCHAR(255), nombre_servicio VARCHAR(255),
	fecha_alta TIMESTAMP, fecha_modif TIMESTAMP);
CREATE TABLE IF NOT EXISTS metodo (id INT AUTO_INCREMENT PRIMARY KEY, aplicacion_id INT NOT NULL, nombre VARCHAR(128) NOT NULL,
	descripcion VARCHAR(255), UNIQUE (aplicacion_id, nombre));
CREATE TABLE IF NOT EXISTS actividad (id INT AUTO_INCREMENT PRIMARY KEY, nombre VARCHAR(64) NOT NULL UNIQUE,
	descripcion VARCHAR(255), fecha_alta TIMESTAMP, fecha_modif TIMESTAMP);
CREATE TABLE IF NOT EXISTS usuario_rol (usuario_id INT NOT NULL, rol_id INT NOT NULL, PRIMARY KEY (usuario_id, rol_id));
CREATE TABLE IF NOT EXISTS rol_atributo (rol_id INT NOT NULL, atributo_id INT NOT NULL, PRIMARY KEY (rol_id, atributo_id));
CREATE TABLE IF NOT EXISTS rol_metodo (rol_id INT NOT NULL, metodo_id INT NOT NULL, PRIMARY KEY (rol_id, metodo_id));
CREATE TABLE IF NOT EXISTS rol_actividad (rol_id INT NOT NULL, actividad_id INT NOT NULL, PRIMARY KEY (rol_id, actividad_id));
CREATE TABLE IF NOT EXISTS organizacion_actividad (org_id INT NOT NULL, actividad_id INT NOT NULL, PRIMARY KEY (org_id, actividad_id));
CREATE TABLE IF NOT EXISTS evento (id INT AUTO_INCREMENT PRIMARY KEY, tipo VARCHAR(64) NOT NULL, descripcion VARCHAR(255),
	usuario VARCHAR(64), fecha TIMESTAMP NOT NULL, ids VARCHAR(1024));
